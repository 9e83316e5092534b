package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Map icon of a timeline row: shows the row's point, labelled with its name, in the Google Maps
 * app, or in any app that can view the link when Maps is missing.
 */
public final class MapClickListener implements View.OnClickListener {
    public final TimelineListAdapter adapter;
    public final String latitude;
    public final String longitude;
    public final String name;

    public MapClickListener(TimelineListAdapter adapter, String latitude, String longitude, String name) {
        this.adapter = adapter;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse("http://maps.google.com/maps?q=" + this.latitude + "," + this.longitude + " (" + this.name + ")");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setPackage("com.google.android.apps.maps");
        try {
            this.adapter.activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            try {
                this.adapter.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (ActivityNotFoundException innerEx) {
                Toast.makeText(this.adapter.activity.getApplicationContext(), "Please install a maps application", 1).show();
            }
        }
    }
}

package app.dealer.ui;

import android.view.View;

import app.listener.MultiTypeListAdapter;

import com.employee.dealer.SuvayEntryActivity;

import java.util.HashMap;

/**
 * A survey answer chip: choosing it stores that answer (Answer1 to Answer6 by index) as the
 * question's MyAnswer and redraws the list so the chosen chip is highlighted.
 */
public final class ChipClickListener implements View.OnClickListener {
    public final MultiTypeListAdapter adapter;
    public final HashMap question;
    public final int position;
    public final int index;

    public ChipClickListener(MultiTypeListAdapter adapter, HashMap question, int position, int index) {
        this.adapter = adapter;
        this.question = question;
        this.position = position;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.question.put("MyAnswer", this.question.get("Answer" + (this.index + 1)));
        ((SuvayEntryActivity) this.adapter.host).questions.set(this.position, this.question);
        this.adapter.notifyDataSetChanged();
    }
}

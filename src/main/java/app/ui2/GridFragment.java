/*
 * Fragment that inflates a grid layout, works out a column count from the screen width, prepares
 * the local image folder and then starts an ApiClient request whose result goes to
 * ActivityCallback action 12. The columns field keeps the computed count for whatever sets up the
 * grid.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.util.AppUtils;

import com.employee.tracker.R;

import java.util.ArrayList;
import androidx.fragment.app.Fragment;
import java.util.HashMap;

/**
 * items starts empty; onCreateView() builds the view and starts the API request for this fragment.
 */
public class GridFragment extends Fragment {
  public ArrayList<HashMap> items = new ArrayList<>();

  public RecyclerView recyclerView;

  public View rootView;

  public int columns;

  /**
   * columns starts at 3 but is replaced in onCreateView before the view is returned.
   */
  public GridFragment() {
    columns = 3;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_grid,
        container, false);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    // The width is split into 270-pixel slots, and 4 is used whenever that gives 3 or fewer. For
    // example, 1350 pixels gives 5, 1080 gives 4, and 720 gives 2, which falls back to 4.
    int calcColumns = Resources.getSystem().getDisplayMetrics().widthPixels / 270;
    columns = (calcColumns > 3) ? calcColumns : 4;
    Context context = this.requireActivity();
    AppUtils.ensureImageDir(context);
    ApiClient apiClient = new ApiClient(6, this.requireActivity(), new ActivityCallback(this, 12));
    apiClient.execute();
    return this.rootView;
  }
}

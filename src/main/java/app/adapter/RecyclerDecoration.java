/*
 * Item-decoration base whose drawing and attach hooks do nothing until a subclass overrides them.
 */
package app.adapter;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerDecoration {
    public void onDraw(Canvas canvas, RecyclerView recyclerView) {
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }
}

package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DiscreteScrollView library: a RecyclerView whose item nearest the centre snaps
 * to it at rest; the transformer scales every item.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private ScaleTransformer itemTransformer;
    private int itemTransitionTimeMillis = 1;
    private int currentPosition = NO_POSITION;
    private View centre;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the argument and always installs a horizontal LinearLayoutManager, whereas the
     * library lays out with its own layout manager in the orientation given.
     */
    public void setOrientation(Orientation orientation) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        onItemChangedListeners.add(listener);
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        itemTransformer = transformer;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        onScrolled(0, 0);
        onScrollStateChanged(getScrollState());
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        centre = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (itemTransformer != null) {
                itemTransformer.transformItem(child, offsetFromCentre(child) / (float) Math.max(1, child.getWidth()));
            }
            if (centre == null || Math.abs(offsetFromCentre(child)) < Math.abs(offsetFromCentre(centre))) {
                centre = child;
            }
        }
        int position = centre == null ? NO_POSITION : getChildAdapterPosition(centre);
        if (position != currentPosition) {
            currentPosition = position;
            for (OnItemChangedListener listener : onItemChangedListeners) {
                listener.onCurrentItemChanged(centre == null ? null : getChildViewHolder(centre), position);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || centre == null || offsetFromCentre(centre) == 0) {
            return;
        }
        LinearSmoothScroller snap = new LinearSmoothScroller(getContext()) {
            @Override
            protected void onTargetFound(View targetView, State state, Action action) {
                action.update(offsetFromCentre(targetView), 0, itemTransitionTimeMillis, new DecelerateInterpolator());
            }
        };
        snap.setTargetPosition(getChildAdapterPosition(centre));
        getLayoutManager().startSmoothScroll(snap);
    }

    private int offsetFromCentre(View child) {
        return (child.getLeft() + child.getRight() - getWidth()) / 2;
    }
}

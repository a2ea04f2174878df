/*
 * Extends the standard JZVideo player so that finishing playback smoothly scrolls its RecyclerView
 * to the next card. The adapter must call scrolling while binding to set the card's position and
 * list. Until then, completion behaves like the stock player.
 */
package com.s2s.doupnow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * A card's player that knows its place in the list: when its video completes, the list scrolls on
 * to the next card.
 */
public class JZVideoPlayerScrolling extends JZVideoPlayerStandard {

    private int position;
    private RecyclerView list;

    public JZVideoPlayerScrolling(Context context) {
        super(context);
    }

    public JZVideoPlayerScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrolling(int position, RecyclerView list) {
        this.position = position;
        this.list = list;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (list != null) {
            list.smoothScrollToPosition(position + 1);
        }
    }
}

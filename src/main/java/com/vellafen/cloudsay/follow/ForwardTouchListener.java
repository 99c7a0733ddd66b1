/*
 * On every touch, reports a zero-offset onScroll2 with the owner's list view and sourceType to the
 * owner's touchListener, if one is set.
 */
package com.vellafen.cloudsay.follow;

import android.view.MotionEvent;
import android.view.View;

class ForwardTouchListener implements View.OnTouchListener {
    final MyTopicFragment owner;

    ForwardTouchListener(MyTopicFragment mytopicfragment) {
        owner = mytopicfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(owner.touchListener != null){
        	owner.touchListener.onScroll2(owner.listView, 0, 0, 0, owner.sourceType);
        }
        // False leaves the touch unconsumed, so the view itself still handles it.
        return false;
    }
}

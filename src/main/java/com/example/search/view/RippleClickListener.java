package com.example.search.view;

/**
 * Told when a RippleView is tapped.
 */
public interface RippleClickListener {
    void onMoreNewsClicked(RippleView rippleView);
}

package com.calvetec.adapter;

/**
 * The type of AnimatedAdapter's row click listener.
 *
 */
interface ClickListener {
}

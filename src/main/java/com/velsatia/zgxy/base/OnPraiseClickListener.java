/*
 * Reports a successful praise with the TextView to update, its id and position.
 */
package com.velsatia.zgxy.base;

import android.widget.TextView;

public interface OnPraiseClickListener{
    void zanSuccess(TextView tvPraise, int zanId, int position);
}

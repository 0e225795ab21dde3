/*
 * Holds one process-wide LiteOrm cascade instance over "sunmobile.db", created on the first call.
 */
package com.velsatia.zgxy.core.db;

import android.content.Context;

import com.litesuits.orm.LiteOrm;

/**
 * @类的用途:  DB管理器
 */
public class DBHelper {
    public static LiteOrm liteOrm = null;
    public static void getLiteOrm(Context context,boolean isDebug){
        if(liteOrm == null){
            liteOrm = LiteOrm.newCascadeInstance(context, "sunmobile.db");
        }
        // Later calls reuse the instance and change only its debug flag.
        liteOrm.setDebugged(isDebug);
    }
}

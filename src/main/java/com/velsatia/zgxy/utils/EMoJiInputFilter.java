/*
 * Rejects any typed or pasted text that contains characters in emoji ranges and shows a toast
 * instead; attach it to an EditText's filters.
 */
package com.velsatia.zgxy.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EMoJiInputFilter implements InputFilter {

	
    private Context mContext;  
    /**
     * Matches surrogate pairs whose high half is D83C or D83D, plus the BMP block 2600–27FF.
     */
    private Pattern eMoJi = Pattern  
            .compile(  
                    "[\\uD83C\\uDC00-\\uD83C\\uDFFF]|[\\uD83D\\uDC00-\\uD83D\\uDFFF]|[\\u2600-\\u27FF]",  
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);  
    
    
    public EMoJiInputFilter(Context context){  
        this.mContext = context;  
    }  

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
        // Scans all of source, not only start..end. Returning "" drops the whole inserted chunk,
        // while null keeps it unchanged.
        Matcher matcher = eMoJi.matcher(source);  
        if (matcher.find()) {  
            ToastUtil.showToast(mContext, "不支持系统表情");  
            return "";  
        }  
        return null;  
	}

}

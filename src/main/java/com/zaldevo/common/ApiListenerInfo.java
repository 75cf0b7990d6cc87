/*
 * Callback base for login and payment results; onSuccess does nothing unless overridden, and
 * nothing is written to a Parcel.
 */
package com.zaldevo.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiListenerInfo implements Parcelable{

	 public int describeContents() {
	      return 0;
	    }

    public ApiListenerInfo(){}

    public void onSuccess(Object json){

    }

	
    public void writeToParcel(Parcel dest,int flags){
    }
}

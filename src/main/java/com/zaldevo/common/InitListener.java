/*
 * A callback base class the game subclasses. Success and fail do nothing by default, and its
 * Parcelable part writes no data.
 */
package com.zaldevo.common;

import android.os.Parcel;
import android.os.Parcelable;

public class InitListener implements Parcelable{

	 public int describeContents() {
	      return 0;
	    }

    public InitListener(){}

    public void Success(String msg){

    }

    public void fail(String msg){

    }

    public void writeToParcel(Parcel dest,int flags){
    }
}

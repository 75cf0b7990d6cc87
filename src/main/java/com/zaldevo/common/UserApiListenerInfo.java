/*
 * Callback base for logout, reached through ZaldeVo's handler on code 3; onLogout does nothing
 * unless overridden, and nothing is parcelled.
 */
package com.zaldevo.common;

import android.os.Parcel;
import android.os.Parcelable;

public class UserApiListenerInfo implements Parcelable{

	 public int describeContents() {
	      return 0;
	    }

   public UserApiListenerInfo(){}

   public void onLogout(Object json){

   }

	
   public void writeToParcel(Parcel dest,int flags){
   }
}

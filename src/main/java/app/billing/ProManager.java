/*
 * Keeps the pro flag in the common preferences under "PAYMENT_IS_PRO" and owns the shared
 * BillingManager, built with this singleton as its listener.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.ads.AppContext;
import status.ProStateNotifier;

import com.github.weltebex.callrecorder.R;

public final class ProManager implements ProChangeListener{


	public static final ProManager instance = new ProManager();
	public static final BillingManager billingManager;

	@Override
	public final void setProStatus(int status){
		// Status 1 stores true and any other value false; the toast shows only on a false-to-1
		// change, and a toast failure never stops the store.
		boolean lastStatus = AppContext.getCommonPrefs().getBoolean(
				"PAYMENT_IS_PRO",false);

		SharedPreferences.Editor editor;
		if(status == 1){
			if(!lastStatus){
				//非pro toast提示成功
				try{
					Toast.makeText(AppContext.getAppContext(),
										 R.string.pay_success_hint,
										 Toast.LENGTH_SHORT).show();
				}catch(Throwable ignored){
				}
			}
			editor = AppContext.getCommonPrefs().edit().putBoolean(
					"PAYMENT_IS_PRO",true);
		}else{
			editor = AppContext.getCommonPrefs().edit().putBoolean(
					"PAYMENT_IS_PRO",false);
		}
		editor.apply();
		// apply() updates the in-memory preferences at once, so this read sees the new value and
		// listeners run only when the flag flipped.
		if(lastStatus != AppContext.getCommonPrefs().getBoolean("PAYMENT_IS_PRO",false)){
			//pro状态发生变化 进行通知
			for(ProStateNotifier.Listener l :ProStateNotifier.listeners){
				l.hideAdPlaceholder();
			}
		}
	}

	public final boolean isPro(){
		return AppContext.getCommonPrefs().getBoolean(
				"PAYMENT_IS_PRO",false);

	}



	static {
		// Static initializers run in textual order, so instance already exists when it is passed
		// to BillingManager here.
		final Context context = AppContext.getAppContext();
		billingManager = new BillingManager(context, instance);
	}
}

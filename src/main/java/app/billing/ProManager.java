package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.ads.AppContext;
import app.status.ProStatusListener;

import com.github.weltebex.callrecorder.R;

/**
 * Stores the pro flag in preferences under PAYMENT_IS_PRO and notifies listeners when it changes.
 */
public final class ProManager implements ProChangeListener{


	public static final ProManager instance = new ProManager();
	public static final BillingManager billingManager;

	@Override
	public final void setProStatus(int status){
		boolean lastStatus = AppContext.getPreferences().getBoolean(
				"PAYMENT_IS_PRO",false);

		SharedPreferences.Editor editor;
		if(status == 1){
			// Shows the toast only on the change from non-pro to pro. Any failure while showing it
			// is ignored.
			if(!lastStatus){
				//非pro toast提示成功
				try{
					Toast.makeText(AppContext.getContext(),
										 R.string.pay_success_hint,
										 Toast.LENGTH_SHORT).show();
				}catch(Throwable ignored){
				}
			}
			editor = AppContext.getPreferences().edit().putBoolean(
					"PAYMENT_IS_PRO",true);
		}else{
			editor = AppContext.getPreferences().edit().putBoolean(
					"PAYMENT_IS_PRO",false);
		}
		editor.apply();
		// Reads the flag back after apply(), so listeners fire only when the stored value actually
		// flipped.
		if(lastStatus != AppContext.getPreferences().getBoolean("PAYMENT_IS_PRO",false)){
			//pro状态发生变化 进行通知
			for(ProStatusListener.Callback l :ProStatusListener.listeners){
				l.onProStatusChanged();
			}
		}
	}

	public final boolean isPro(){
		return AppContext.getPreferences().getBoolean(
				"PAYMENT_IS_PRO",false);

	}



	static {
		// Runs after instance is assigned, because the manager receives instance as its listener.
		final Context context = AppContext.getContext();
		billingManager = new BillingManager(context, instance);
	}
}

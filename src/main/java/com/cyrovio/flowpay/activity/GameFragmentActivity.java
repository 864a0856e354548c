/*
 * Opens a screen holding a GameFragment: the static launch method starts this activity with an
 * explicit intent from the given context, and onCreate passes a fresh GameFragment to
 * showFragment, whose override only calls the inherited one.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrovio.flowpay.activity.fragment.GameFragment;

public class GameFragmentActivity extends EmbeddedFragmentActivity {

	public static void launch(Context context) {
        final Intent intent = new Intent(context, GameFragmentActivity.class);
        context.startActivity(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		showFragment(new GameFragment());
	}
	@Override
	protected void showFragment(Fragment fragment) {
		super.showFragment(fragment);
	}

}

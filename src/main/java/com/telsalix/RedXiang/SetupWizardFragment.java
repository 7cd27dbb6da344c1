/*
 * Shows one wizard page: it inflates a layout and puts a text into a TextView and an image
 * resource into an ImageView's background. The text, the image id and the layout id are set
 * through the setters before the view is created. All three are written to the saved-state bundle
 * and read back in onCreate, so a page the system rebuilds keeps its content.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class SetupWizardFragment extends Fragment {
	private FragmentActivity mActivity = null;
	private String mText = "";
	/**
	 * Stays -1 until setImage is called, and is then passed as is to setBackgroundResource.
	 */
	private int mResid = -1;
	private int mLayoutResid = R.layout.fragment_setup_wizard;
	
	private ImageView img;
	private TextView tv;

	private boolean mLoaded = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		if (savedInstanceState != null) {
			mText = savedInstanceState.getString("text");
			mResid = savedInstanceState.getInt("resid");
			mLayoutResid = savedInstanceState.getInt("layout");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated layout must contain views with the ids iv and tv, since both are used
		// without a null check.
		View view = inflater.inflate(mLayoutResid, container,
				false);
		Bundle args = getArguments();


		img = (ImageView) view.findViewById(R.id.iv);
		
		tv = (TextView) view.findViewById(R.id.tv);
		tv.setText(mText);
		
		img.setBackgroundResource(mResid);

		return view;
	}

	


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("text", mText);
		outState.putInt("resid", mResid);
		outState.putInt("layout", mLayoutResid);
	}

	/**
	 * The setters only assign fields, so they affect only a view created after the call; a page
	 * already on screen is not refreshed.
	 */
	public void setImage(int resid) {
		mResid = resid;
	}

	public void setLayoutResid(int resid){
		mLayoutResid = resid;
	}
	
	public void setViewText(String text){
		mText = text;
	}
	
	@Override
	public void onResume() {
		super.onResume();

	}
}

/*
 * newInstance stores the asset path in the fragment's argument bundle. onCreateView reads it back,
 * opens that file from the activity's assets and decodes it into an ImageView. Keeping the path in
 * the arguments lets it survive when the system recreates the fragment.
 */
package com.fenvonix.vn.themelibs;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One preview page: the image that its entry names in the app's assets, or nothing.
 */
public class LazyThemeFragment extends Fragment {

	private static final String ARG_PATH = "path";

	public static LazyThemeFragment newInstance(Context context, String path) {
		LazyThemeFragment fragment = new LazyThemeFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PATH, path);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ImageView image = new ImageView(getActivity());
		// FIT_XY stretches the bitmap to the view's bounds and ignores its aspect ratio.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// Throws NullPointerException if the fragment was made without newInstance, because
		// getArguments is then null; a missing asset only leaves the image empty.
		try (InputStream in = getActivity().getAssets().open(getArguments().getString(ARG_PATH))) {
			image.setImageBitmap(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
		}
		return image;
	}
}

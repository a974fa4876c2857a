/*
 * Reads QR codes from a camera capture fragment or from an album image, and either returns a code
 * to the caller or opens QrCodeResultActivity. Both sources feed handleScanResult with an isAlbum
 * flag. The flag decides whether opening the result page is delayed by 800 ms on the shared
 * Handler or happens at once. Scan-view listeners and the scan-line animation are wired once, on
 * the first onStart, after the capture fragment was placed in onCreate.
 */
package com.fennovik.android1.main.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.main.R;
import com.fennovik.android1.wrap.AlbumVideoCall;
import com.fennovik.android1.wrap.AlbumVideoWrap;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QrCodeActivity extends AppCompatActivity {

	private final int requestCode = 11;
	/**
	 * Cleared and nulled in onPause once the activity is finishing. The camera path tests it for
	 * null before opening the result page.
	 */
	private Handler handler = new Handler();

	// 扫描界面加载的标志
	private boolean started = false;

	/**
	 * Camera-side callbacks: a hands its result string to handleScanResult as a non-album result,
	 * and b opens the result page straight away.
	 */
	private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
		@Override
		public void a(Bitmap bitmap, String result) {
			handleScanResult(result, false);
		}

		@Override
		public void b() {
			navigateToResult(false);
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_code);
		ImmersionBar.q0(this).Q(R.color.black_00).H();
		CaptureFragment captureFragment = new CaptureFragment();
		// 为二维码扫描界面设置定制化界面
		CodeUtils.e(captureFragment, R.layout.layout_qr_code_capture);
		captureFragment.O(analyzeCallback);
		// replace keeps one capture fragment in the container.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_qr_code_container, captureFragment).commit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing()) {
			if (handler != null) {
				handler.removeCallbacksAndMessages(null);
				handler = null;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The flag limits initScanViews to the first onStart, so returning from the album picker
		// or the result page adds no extra listeners or a second animation.
		if (!started) {
			started = true;
			initScanViews();
		}
	}

	/**
	 * @param isAlbum 识别结果是否来自相册
	 */
	private void navigateToResult(boolean isAlbum) {
		// Album results open the result page after 800 ms. Camera results open it at once, but
		// only while the handler is still set, that is, before the activity finished.
		if (isAlbum) {
			handler.postDelayed(() -> openResultActivity(), 800);
		} else {
			if (handler != null) {
				startActivity(new Intent(getBaseContext(), QrCodeResultActivity.class));
			}
		}
	}

	private void handleScanResult(String result, boolean isAlbum) {
		if (!TextUtils.isEmpty(result)) {//识别二维码内容
			// A plain substring test: a result containing "name=" followed by the
			// StringChartEncrypt.qd value passes. Its "dkl" query parameter is then read, for
			// example a trailing "&dkl=ABC" yields code "ABC", which is returned to the caller.
			if (result.contains("name=" + StringChartEncrypt.qd)) {
				//返回识别内容给原页面
				String code = "";
				// A parse failure leaves code empty, so the result page opens instead.
				try {
					Uri uri = Uri.parse(result);
					code = uri.getQueryParameter("dkl");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!TextUtils.isEmpty(code)) {
					returnResult(code);
				} else {
					navigateToResult(isAlbum);
				}
			} else {
				navigateToResult(isAlbum);
			}
		} else {
			navigateToResult(isAlbum);
		}
	}

	/**
	 * Hands the code back under result_type 1 and result_string with RESULT_OK, then closes the
	 * scanner.
	 */
	private void returnResult(String code) {
		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("result_type", 1);
		bundle.putString("result_string", code);
		resultIntent.putExtras(bundle);
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	private void initScanViews() {
		CommonTitleBar titleBar = findViewById(R.id.tb_qr_code_title_bar);
		LinearLayout llAlbum = findViewById(R.id.ll_qr_code_album);
		LinearLayout llLight = findViewById(R.id.ll_qr_code_light);
		TextView tvLight = findViewById(R.id.tv_qr_code_light);
		ImageView ivScan = findViewById(R.id.iv_qr_code_scan);
		FrameLayout fl_qr_code_scan_container = findViewById(R.id.fl_qr_code_scan_container);

		titleBar.setListener((v, action, extra) -> onTitleAction(v, action, extra));
		llAlbum.setOnClickListener(view -> onAlbumClick(view));
		llLight.setOnClickListener(view -> toggleLight(llLight, tvLight, view));

		// Posted so that it runs after layout, when the view heights that layoutScanLine and the
		// animation read are known.
		ivScan.post(() -> layoutScanLine(fl_qr_code_scan_container, ivScan));
	}

	private void openResultActivity() {
		startActivity(new Intent(getBaseContext(), QrCodeResultActivity.class));
	}

	private void onTitleAction(View v, int action, String extra) {
		// Action 2 closes the page; every other title-bar action is ignored.
		if (action == 2) {
			finish();
		}
	}

	private void onAlbumClick(View view) {
		pickAlbumImage();
	}

	private static void toggleLight(LinearLayout llLight, TextView tvLight, View v) {
		// The selected state flips first, and that new state is passed to CodeUtils.d and picks
		// the label: selected shows "关灯", unselected "开灯".
		llLight.setSelected(!llLight.isSelected());
		CodeUtils.d(llLight.isSelected());
		if (llLight.isSelected()) {
			tvLight.setText("关灯");
		} else {
			tvLight.setText("开灯");
		}
	}

	private void layoutScanLine(FrameLayout fl_qr_code_scan_container, ImageView ivScan) {
		Rect rect = null;
		if (CameraManager.c() != null && CameraManager.c().f() != null) {
			rect = CameraManager.c().f();
		}

		// When the chained CameraManager call gives no Rect, the line is neither positioned nor
		// animated.
		if (rect == null) {
			return;
		}

		// 修改容器布局的位置
		FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) fl_qr_code_scan_container
				.getLayoutParams();

		containerParams.topMargin = rect.top;
		// 获取扫描线移动
		FrameLayout.LayoutParams lineParams = (FrameLayout.LayoutParams) ivScan.getLayoutParams();
		// A negative margin equal to the line's height places it just above the container's top,
		// for example -20 for a 20 px line.
		lineParams.topMargin = -ivScan.getHeight();
		ivScan.setLayoutParams(lineParams);

		startScanAnimation(fl_qr_code_scan_container, ivScan);
	}

	/**
	 * 解析本地图片二维码
	 */
	private void analyzeAlbumImage(List<String> paths) {
		// Only the first path is analysed, and a missing file is ignored without any message.
		if (paths == null || paths.size() == 0) {
			return;
		}

		String path = paths.get(0);
		File file = new File(path);

		if (!file.exists()) {
			return;
		}

		try {
			// Mirrors the camera callbacks with isAlbum true, so failures reach the result page
			// through the 800 ms delay. Exceptions thrown by the call are printed and dropped.
			CodeUtils.a(path, new CodeUtils.AnalyzeCallback() {
				@Override
				public void a(Bitmap bitmap, String result) {
					handleScanResult(result, true);
				}

				@Override
				public void b() {
					navigateToResult(true);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void pickAlbumImage() {
		// A cancelled pick does nothing.
		AlbumVideoWrap.pickImages(this, 9, new AlbumVideoCall() {
			@Override
			public void onResult(ArrayList<String> filePathList, ArrayList<Uri> uriList, List<Item> albumItems) {
				QrCodeActivity.this.analyzeAlbumImage(filePathList);
			}

			@Override
			public void cancel() {

			}
		});
	}

	private void startScanAnimation(FrameLayout fl_qr_code_scan_container, ImageView ivScan) {
		if (fl_qr_code_scan_container == null || ivScan == null) {
			return;
		}
		int time = 2000;
		// 开启动画
		ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(ivScan, "translationY",
				fl_qr_code_scan_container.getHeight() + ivScan.getHeight());
		translationAnimator.setDuration(time);
		translationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		translationAnimator.setInterpolator(new LinearInterpolator());
		translationAnimator.start();
	}

}

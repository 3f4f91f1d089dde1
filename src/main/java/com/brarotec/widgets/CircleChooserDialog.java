/*
 * Shows a dialog pinned to the bottom of the screen with two choices: pick an image from the
 * gallery or take a photo with the camera. Each choice starts an activity from the hosting
 * activity rather than from the fragment, so the host's onActivityResult receives
 * REQUEST_PICK_IMAGE or REQUEST_CAPTURE_IMAGE. For a capture, the camera writes to the file held
 * in the static photoUri, which the host reads once the result arrives. The dialog dismisses
 * itself after each choice.
 */
package com.brarotec.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarotec.R;

import java.io.File;

/**
 * 选择照片和拍照
 *
 */
public class CircleChooserDialog extends DialogFragment implements
		View.OnClickListener {
	private final String mimeType = "image/*";
	public static final int REQUEST_PICK_IMAGE = 3;
	public static final int REQUEST_CAPTURE_IMAGE = 4;
	/**
	 * Static, so it outlives this fragment and is shared by all instances. Each capture sets it to
	 * the same post.jpg file, so a new photo overwrites the previous one.
	 */
	public static Uri photoUri;


	public CircleChooserDialog() {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		//参数为上下文，返回一个对话框生成器对象
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
                //Dialog中显示的内容
		View view = inflater.inflate(R.layout.item_dialog_layout, null);
		TextView album = (TextView) view.findViewById(R.id.album);
		TextView photo = (TextView) view.findViewById(R.id.photo);
		album.setOnClickListener(this);
		photo.setOnClickListener(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

                //为对话框生成器对象设置Dialog的显示内容。
		builder.setView(view);
                //调用后将返回新的对话框
		Dialog dialog = builder.create();
                //获取窗口对象
		Window window = dialog.getWindow();
                //window位于屏幕最底部
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams wlBp = window.getAttributes();
                //设置Dialog动画
		window.setWindowAnimations(R.style.dialogWindowAnim);

		return dialog;
	}

	@Override
	public void onClick(View v) {
		// Clicks come only from the album and photo views wired in onCreateDialog.
		switch (v.getId()) {
		case R.id.album:
                    /**
                     * 生成一个Intent对象,给隐含Intent一个action参数：打开一个内容选择器，
                     * 选择用户想要打开的内容，然后将URI返回给你
                     */
			Intent pickIntent = new Intent(Intent.ACTION_PICK);
                        //限制选择打开的内容类型
			pickIntent.setType(mimeType);
                        //Activity会收到onActivityResult()的回调函数
			getActivity().startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
                        //隐藏对话框
			dismiss();
			break;
		case R.id.photo:
			// The camera is asked to write into external storage, so the capture is attempted only
			// when that storage is mounted; otherwise a toast is shown.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
                                    //获取手机存储卡的绝对路径
					File path = new File(Environment.getExternalStorageDirectory()
							+ "/brarotec");
                                        //判断指定的路径是否存在
					if (!path.exists()) {
                                            //创建指定的文件夹路径
						path.mkdirs();}
                                        //作为调用Intent对象参数：主要通过其提供的Action构造intent，
                                        //即向系统说明本intent要完成的动作。
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
                                        //返回特定于路径的Uri对象
					photoUri = Uri.fromFile(new File(path, "post.jpg"));
                                        //添加照片显示方式保持原位
					intent.putExtra("orientation", 0);
                                        //添加指定输出到文件系统上的位置
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					getActivity().startActivityForResult(intent,
							REQUEST_CAPTURE_IMAGE);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(), "没有找到储存目录", Toast.LENGTH_LONG)
							.show();
				}
			} else {
                            //存储卡没有挂载
				Toast.makeText(getActivity(), "没有储存卡", Toast.LENGTH_LONG)
						.show();
			}
			// Runs after either branch, so the dialog closes whether the camera started or a toast
			// was shown.
			dismiss();
			break;
		}
	}

}

/*
 * An Android activity for editing an existing need listing, prefilled from the serializable "cd"
 * extra and the "id" extra. Each picker, wheel dialog and input dialog writes its value into the
 * shared `maps` field, keyed by request field name. 发布 first creates `loadingDialog`, which 发布失败
 * and 提交发布 rely on. It then runs upData, which uploads local images one at a time and reuses
 * hosted ones, and then 提交发布. 提交发布 serializes `maps`, unwraps the quoted list values, rejects
 * emoji and posts to api/main/1049.
 */
package com.android.carmall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.http.表情过滤;
import com.android.carmall.json.Accident;
import com.android.carmall.json.Models;
import com.android.carmall.ui.BottomDialog;
import com.android.carmall.ui.EditDialog;
import com.android.carmall.ui.PubimgAdapter;
import com.android.carmall.ui.wheelview.WheelView;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import com.luck.picture.lib.config.PictureConfig;

public class Modifyneed extends Activity {
	@BindView(R.id.oeh)
	LinearLayout oeLayout;
	@BindView(R.id.cjh)
	LinearLayout conditionLayout;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.pcscroll)
	ScrollView scrollView;
	@BindView(R.id.pcimgls)
	RecyclerView pcimgls;
	@BindView(R.id.sl)
	LinearLayout detailLayout;
	@BindView(R.id.pppjsx)
	RadioGroup typeGroup;
	@BindView(R.id.pcckms)
	EditText 车况描述;
	@BindView(R.id.pcckmsjs)
	TextView 车况描述计数;
	@BindView(R.id.pppjmc)
	EditText 物流标题;
	@BindView(R.id.plxr)
	EditText 联系人;
	@BindView(R.id.pdh)
	EditText 联系电话;

	/**
	 * Holds every request field, keyed by server name. List-valued fields such as pic_url or
	 * external_color are stored as JSON-array text wrapped in literal quote characters. 提交发布
	 * strips that wrapping after serialization.
	 */
	Map<String, String> maps = new HashMap<>();
	Application app;
	com.android.carmall.json.Needlist carlistDataModle;
	/**
	 * Shared by showdatesel and showtypesel. Each call replaces this reference, and both refuse to
	 * open a second sheet while one is showing.
	 */
	private BottomDialog bottomDialog;
	PubimgAdapter imageAdapter;
	/**
	 * Either a raw value from the "id" extra or the id of the listing being edited.
	 */
	String id;
	/** The picked model's title; 发布 appends the name to it, as Publishneed does. */
	String titleText;
	/**
	 * One JSON object string per image, in imgls order. 发布 clears it before each upload pass, so a
	 * retry does not duplicate entries.
	 */
	List<String> urllist = new ArrayList<>();
	LoadingDialog loadingDialog;
	/**
	 * Mixes two kinds of entries: URLs prefixed with Settings.HOST for images already on the
	 * server, and local compressed paths from the picker. upData tells them apart by checking for
	 * the host prefix.
	 */
	List imgls = new ArrayList<>();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		app = (Application) getApplication();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_need);
		ButterKnife.bind(this);
		绑定字数统计(车况描述, 车况描述计数);
		carlistDataModle = (com.android.carmall.json.Needlist) getIntent().getSerializableExtra("cd");
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		pcimgls.setLayoutManager(new GridLayoutManager(Modifyneed.this, 4));
		// The limit of 14 matches the count zaddimg subtracts from, so the picker never offers
		// more than the remaining slots.
		imageAdapter = new PubimgAdapter(this, 14);
		imageAdapter.setOnItemClickListener((parent, position) -> {
			// A position equal to the list size is the trailing add cell. For example, with 5
			// images the picker allows up to 14 - 5 = 9 more. Any other position wires the item's
			// pcimgx view to remove the image at that position.
			if (imageAdapter.getList().size() == position)
				zaddimg(14 - imageAdapter.getList().size());
			else {
				View view = parent.findViewById(R.id.pcimgx);
				view.setOnClickListener(v -> {
					imgls.remove(position);
					imageAdapter.setList(imgls);
					imageAdapter.notifyDataSetChanged();

				});

			}
		});
		pcimgls.setAdapter(imageAdapter);
		id = getIntent().getStringExtra("id");
		title.setText("修改信息");
		// sale_type, citycode and adcode are set once here and are sent on every publish.
		maps.put("sale_type", id);
		maps.put("citycode", app.citycode);
		maps.put("adcode", app.user.adcode);


		取数据字典("fb_pjlx");

		取数据字典("jbcs_bsx");

		// Maps the checked button to the request "type": clqg gives "1", pjqg gives "2", and any
		// other button gives "3". The clqg choice hides the condition, OE and detail sections; the
		// other two choices show them.
		RadioGroup.OnCheckedChangeListener onCheckedChangeListener = (group, checkedId) -> {
			Log.d("z", "onCreate: " + checkedId);
			if (group.getId() == R.id.pppjsx) {
				maps.put("type", checkedId == R.id.clqg ? "1" : checkedId == R.id.pjqg ? "2" : "3");
			}
			switch (checkedId) {
			case R.id.clqg:
				conditionLayout.setVisibility(View.GONE);
				oeLayout.setVisibility(View.GONE);
				detailLayout.setVisibility(View.GONE);
				break;
			case R.id.pjqg:
			case R.id.ccjqg:
				conditionLayout.setVisibility(View.VISIBLE);
				oeLayout.setVisibility(View.VISIBLE);
				detailLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		};
		// Registered before the prefill below, so typeGroup.check there also fires this listener.
		// That call sets "type" in maps and the section visibility.
		typeGroup.setOnCheckedChangeListener(onCheckedChangeListener);

		// Prefill runs only when the "cd" extra is present. Stored picture URLs get Settings.HOST
		// prepended, so upData treats them as already uploaded and strips the host again. Putting
		// "id" and "user_id" here ties the post to the existing record.
		if (carlistDataModle != null) {
			车况描述.setText(carlistDataModle.describe);
			settext(R.id.pppjmc, carlistDataModle.name);
			settext(R.id.pcselcarmodel, carlistDataModle.titleName);
			settext(R.id.qgcjh, carlistDataModle.carriage);
			settext(R.id.pppjoeh, carlistDataModle.oeNumber);
			settext(R.id.ppkc, carlistDataModle.inventory);
			settext(R.id.seltimes, carlistDataModle.periodValidity);
			settext(R.id.plxr, carlistDataModle.contactsName);
			settext(R.id.pdh, carlistDataModle.contactsPhone);
			if (carlistDataModle.picUrl != null)
				for (int i = 0; i < carlistDataModle.picUrl.size(); i++) {
					imgls.add(Settings.HOST + carlistDataModle.picUrl.get(i).url);

				}
			imageAdapter.setList(imgls);
			imageAdapter.notifyDataSetChanged();
			maps.put("user_id", app.user.userId);
			maps.put("id", carlistDataModle.id);

			Log.d("z", "onCreate: " + imgls);

			Log.d("z", "onCreate: " + carlistDataModle.titleName);
			// A type other than "1", "2" or "3" leaves the group unchecked. In that case maps gets
			// no "type" until the user picks one.
			switch (carlistDataModle.type) {
			case "1":
				typeGroup.check(R.id.clqg);
				break;
			case "2":
				typeGroup.check(R.id.pjqg);
				break;
			case "3":
				typeGroup.check(R.id.ccjqg);
				break;
			}

		}

	}

	/**
	 * Casts whatever view has this id to TextView and sets its text.
	 */
	void settext(int res, String obj) {
		TextView t = (TextView) findViewById(res);
		t.setText(obj);
	}

	/**
	 * 设置RadioGroup的checked状态
	 */
	void setcheck(RadioGroup rg, Boolean b) {

		// Checks the group's first child when b is true and the second child otherwise. Both
		// children must be RadioButtons.
		if (b) {
			// 设置第一项为选中状态
			RadioButton rb = (RadioButton) rg.getChildAt(0);
			rb.setChecked(true);
		} else {
			// 设置第二项为选中状态
			RadioButton rb = (RadioButton) rg.getChildAt(1);
			rb.setChecked(true);
		}

	}

	/**
	 * Posts {"categorycode": s} to api/open/1037. The JSON is built by string concatenation, so s
	 * must not contain quotes.
	 */
	private void 取数据字典(final String s) {
		Http.getInstance().post("api/open/1037", Application.getMap("{\"categorycode\":\"" + s + "\"}"), new Os<ResponseBody>() {
			@Override
			public void R(String dataStr) {
				if (app.checkret(dataStr))
					switch (s) {
					}
			}
		});
	}

	/**
	 * Builds a OnekeyShare with fixed title, link, text and comment values, then opens its share
	 * UI on this activity.
	 */
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle("zz");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本
		oks.setText("我是分享文本");
		oks.setUrl("http://sharesdk.cn");
		// comment是我对这条分享的评论
		oks.setComment("我是测试评论文本");

		// 启动分享GUI
		oks.show(this);
	}

	void 绑定字数统计(EditText 标题, TextView poictemjs) {
		// The length filter stops input at 120 characters, so the s.length() < 121 check below
		// always passes. The counter reads, for example, "37/120".
		标题.setFilters(new InputFilter[] { new InputFilter.LengthFilter(120) });
		标题.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() < 121)
					poictemjs.setText(s.length() + "/120");
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * 底部弹出时间框
	 */
	@SuppressLint("SetTextI18n")
	void showdatesel(final int res) {
		// Year wheel runs from 2020 down to 1981 and preselects index 1, which is 2019. Month
		// wheel runs from 01 to 12 and preselects 01.
		View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
		final WheelView wv1 = (WheelView) outerView.findViewById(R.id.wv1);
		final WheelView wv2 = (WheelView) outerView.findViewById(R.id.wv2);

		wv1.setItems(getYears(), 1);
		wv2.setItems(getMonth(), 0);
		TextView tv_ok = (TextView) outerView.findViewById(R.id.tv_ok);
		TextView tv_cancel = (TextView) outerView.findViewById(R.id.tv_cancel);
		tv_ok.setOnClickListener(v -> {
			bottomDialog.dismiss();
			// The 年 and 月 suffixes are stripped, so a pick of 2019年 and 03月 shows as "2019.03".
			// The value is stored under the maps key chosen by res.
			String s2 = wv1.getSelectedItem().replace("年", "").replace("月", "");
			String s3 = wv2.getSelectedItem().replace("年", "").replace("月", "");
			ToastUtils.showToast(s2 + s3);
			TextView t = (TextView) findViewById(res);
			t.setText(s2 + "." + s3);
			switch (res) {
			case R.id.pcseldate:
				maps.put("period_validity", s2 + "." + s3);
				break;
			case R.id.pcselnjdq:
				maps.put("jbxx_njdq", s2 + "." + s3);
				break;
			case R.id.pcselqxdq:
				maps.put("jbxx_jqxdq", s2 + "." + s3);
				break;
			}
		});
		tv_cancel.setOnClickListener(v -> bottomDialog.dismiss());

		// If a sheet is already open, this call only builds the unused view and returns, so a
		// second sheet is never stacked.
		if (bottomDialog != null && bottomDialog.isShowing()) {// 已在显示
			return;
		}
		bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
		bottomDialog.setContentView(outerView);
		bottomDialog.show();
	}

	/**
	 * 底部弹出选择框
	 */
	void showtypesel(final int res, List sourceList) {
		View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_select_menu, null);
		final WheelView wv1 = (WheelView) outerView.findViewById(R.id.wv1);

		// For seltimes, sourceList is plain strings and is shown as it is. Otherwise it holds
		// Accident items whose itemtext fills the wheel. Either way the wheel order matches
		// sourceList, so the selected position can index back into sourceList.
		List tmplist = new ArrayList();
		if (res == R.id.seltimes) {
			tmplist = sourceList;
		} else
			for (Accident q : (List<Accident>) sourceList) {
				tmplist.add(q.itemtext);
			}

		wv1.setItems(tmplist, 0);
		wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int selectedIndex, String item) {
			}
		});
		TextView tv_ok = (TextView) outerView.findViewById(R.id.tv_ok);
		TextView tv_cancel = (TextView) outerView.findViewById(R.id.tv_cancel);
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bottomDialog.dismiss();
				String s = wv1.getSelectedItem();
				ToastUtils.showToast(s);
				TextView t = (TextView) findViewById(res);
				t.setText(s);
				if (res == R.id.seltimes) {
					maps.put("period_validity", s);
				} else {
					// The stored value is the item's code and text as a one-element JSON array
					// inside literal quotes. For example, code "01" and text "x" give
					// "[{"code":"01","text":"x"}]" with the outer quotes included.
					Accident item = (Accident) sourceList.get(wv1.getSelectedPosition());
					switch (res) {
					case R.id.selcolor:
						maps.put("external_color",
								"\"[" + "{\"code\":\"" + item.itemcode + "\",\"text\":\"" + item.itemtext + "\"}]" + "\"");
						break;
					case R.id.pcselrylx:
						maps.put("jbcs_nylx",
								"\"[" + "{\"code\":\"" + item.itemcode + "\",\"text\":\"" + item.itemtext + "\"}]" + "\"");
						break;
					case R.id.pcselbsx:
						maps.put("gear_box",
								"\"[" + "{\"code\":\"" + item.itemcode + "\",\"text\":\"" + item.itemtext + "\"}]" + "\"");
						break;
					case R.id.pcselgb:
						maps.put("jbcs_gb",
								"\"[" + "{\"code\":\"" + item.itemcode + "\",\"text\":\"" + item.itemtext + "\"}]" + "\"");
						break;
					case R.id.pccartype:
						maps.put("jbcs_level",
								"\"[" + "{\"code\":\"" + item.itemcode + "\",\"text\":\"" + item.itemtext + "\"}]" + "\"");
						break;
					case R.id.pcselclxz:
						String tmp =
								"\"[" + "{\"code\":\"" + item.itemcode + "\",\"text\":\"" + item.itemtext + "\"}]" + "\"";
						maps.put("properties", tmp.replace("\\\"", "\""));
						break;
					case R.id.pppjfl:
						maps.put("type",
								"\"[" + "{\"code\":\"" + item.itemcode + "\",\"text\":\"" + item.itemtext + "\"}]" + "\"");
						break;

					}

				}


			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bottomDialog.dismiss();
			}
		});

		if (bottomDialog != null && bottomDialog.isShowing()) {// 已在显示
			return;
		}
		bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
		bottomDialog.setContentView(outerView);
		bottomDialog.show();
	}

	/**
	 * Returns the strings "1" to "99".
	 */
	private ArrayList getNumbers() {

		ArrayList numbers = new ArrayList<>();
		for (int i = 1; i < 100; i++) {
			numbers.add("" + i);
		}
		return numbers;
	}

	private ArrayList getYears() {
		ArrayList numbers = new ArrayList<>();
		// Forty entries, from 2020年 down to 1981年.
		for (int i = 2020; i > 1980; i--) {
			numbers.add(i + "年");
		}
		return numbers;
	}

	private ArrayList getMonth() {

		ArrayList numbers = new ArrayList<>();
		for (int i = 1; i < 13; i++) {
			// Pads months below 10 with a leading zero, so entries run from 01月 to 12月.
			if (i < 10)
				numbers.add("0" + i + "月");

			else
				numbers.add(i + "月");
		}
		return numbers;
	}


	/**
	 * Used by the back-key confirmation. Only the positive button finishes the activity; the
	 * negative and any other button leave it open.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:
				finish();
				break;

			case AlertDialog.BUTTON_NEGATIVE:
				break;

			default:
				break;

			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a confirmation instead of leaving directly. Finishing happens only through
		// the positive button of `listener`.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			AlertDialog alert = new AlertDialog.Builder(this, 3).create();
			alert.setMessage("尚未发布确定要退出吗");
			alert.setButton("确定", listener);
			alert.setButton2("取消", listener);
			alert.show();
		}
		return false;
	}

	private void zaddimg(int smsi) {
		// The result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST. There the
		// compressed path of each selected image is appended to imgls.
		PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
				.maxSelectNum(smsi).minSelectNum(1).imageSpanCount(3)// 每行显示个数
				.selectionMode(2)// 多选
				.previewImage(false)// 是否可预览图片
				.isZoomAnim(true)// 图片列表点击 缩放效果
				.sizeMultiplier(0.5f)// glide 加载图片大小
				.compress(true)// 是否压缩
				.cropCompressQuality(80)// 裁剪压缩质量
				.minimumCompressSize(100)// 小于多少kb的图片不压缩
				.forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult
	}

	/**
	 * acc is both the dialog's label and the switch key. A confirmed value is written to the
	 * matching maps key and view, and a label with no case changes nothing.
	 */
	void inputk(final String acc) {
		EditDialog editDialog = new EditDialog(Modifyneed.this, acc);
		editDialog.show();
		editDialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void posClickListener(String cote) {
				switch (acc) {
				case "标题":
					maps.put("title_name", cote);

					TextView textView = (TextView) findViewById(R.id.pppjmc);
					textView.setText("" + cote);
					break;
				case "价格":
					maps.put("sale_price", cote);

					TextView t = (TextView) findViewById(R.id.ppjg);
					// The price view shows the unit 元, but maps keeps only the bare value.
					t.setText(cote + "元");
					break;
				case "车架号":
					maps.put("carriage", cote);
					TextView t3 = (TextView) findViewById(R.id.qgcjh);
					t3.setText("" + cote);
					break;
				case "配件oe号":
					maps.put("oe_number", cote);
					TextView t50 = (TextView) findViewById(R.id.pppjoeh);
					t50.setText("" + cote);
					break;
				case "库存":
					maps.put("inventory", cote);
					TextView t5 = (TextView) findViewById(R.id.ppkc);
					t5.setText("" + cote);
					break;
				case "联系人":
					maps.put("contacts_name", cote);
					TextView t9 = (TextView) findViewById(R.id.plxr);
					t9.setText("" + cote);
					break;
				case "电话":
					maps.put("contacts_phone", cote);
					TextView ta = (TextView) findViewById(R.id.pdh);
					ta.setText("" + cote);
					break;

				}

			}

			@Override
			public void negCliclListener(String cote) {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The three resultCode checks below are independent ifs, so each can apply to the same
		// result.
		super.onActivityResult(requestCode, resultCode, data);
		List<LocalMedia> selectList;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PictureConfig.CHOOSE_REQUEST:
				selectList = PictureSelector.obtainMultipleResult(data);

				for (int i = 0, len = selectList.size(); i < len; i++) {
					imgls.add(selectList.get(i).getCompressPath());
				}
				imageAdapter.setList(imgls);
				imageAdapter.notifyDataSetChanged();

				break;
			// Request code 117 shows the first chosen image in pcscxsz. It uploads that image and
			// stores the returned "path" as license_url.
			case 117:
				selectList = PictureSelector.obtainMultipleResult(data);

				ImageView iv = findViewById(R.id.pcscxsz);
				Glide.with(this)
						.load(selectList.get(0).getCompressPath())// 图片地址 path
						.into(iv);

				Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(selectList.get(0).getCompressPath())), new Os<ResponseBody>() {
					@Override
					public void R(String dataStr) {
						if (app.checkret(dataStr)) {
							JsonObject date = (JsonObject) new JsonParser().parse(app.getdata(dataStr));
							maps.put("license_url", date.get("path").getAsString());
						}

					}
				});
				break;
			}


		}
		// The model picker's answer is read when resultCode is 0, the same value as
		// RESULT_CANCELED, and data is present. requestCode is not checked.
		if (resultCode == 0) {
			if (data != null) {
				Models models = (Models) data.getSerializableExtra("model");
				TextView t = (TextView) findViewById(R.id.pcselcarmodel);
				t.setText(models.modelsName);
				maps.put("brand_id", data.getStringExtra("brandid"));
				maps.put("brand_name", data.getStringExtra("brandname"));
				maps.put("models_name", models.modelsName);

				maps.put("models_id", models.modelsId);
				maps.put("series_id", data.getStringExtra("seriesId"));
				maps.put("series_name", data.getStringExtra("seriesName"));
				String s = "";
				if (models.modelsName.contains(data.getStringExtra("seriesName"))) {
					s = models.modelsName;
				} else {
					s = data.getStringExtra("seriesName") + "\u3000" + models.modelsName;
				}
				if (!s.contains(data.getStringExtra("brandname"))) {
					s = data.getStringExtra("brandname") + "\u3000" + s;
				}
				titleText = s;
				t.setText(s);
				maps.put("user_id", app.user.userId);
				maps.put("user_name", app.user.name);
			}
		}
		// resultCode 20 carries a city and area. Request 2 stores them as the address, and request
		// 3 stores them as jbxx_zcdz.
		if (resultCode == 20) {
			if (data != null) {
				if (requestCode == 2) {
					TextView t = (TextView) findViewById(R.id.pppjszd);
					t.setText(data.getStringExtra("city") + data.getStringExtra("area"));
					maps.put("address", t.getText().toString());
				}
				if (requestCode == 3) {
					TextView t = (TextView) findViewById(R.id.pcselarea2);
					t.setText(data.getStringExtra("city") + data.getStringExtra("area"));
					maps.put("jbxx_zcdz", t.getText().toString());
				}
			}

		}
	}

	/**
	 * The parameter imgls hides the field of the same name. An empty list submits straight away
	 * without touching pic_url.
	 */
	public void upData(List<String> imgls, int pos) {
		if (imgls.size() == 0) {

			提交发布();
			return;
		}
		// Each call handles one image. The next call is made only after this image's callback
		// succeeds, so uploads run strictly in order and urllist keeps imgls order. Any failed
		// upload stops the chain and shows the server's reply.
		if (!imgls.get(pos).contains(Settings.HOST)) {
			Http.getInstance().upload("api/main/1004", Application.getHeader(), Application.getupMap(3, new File(imgls.get(pos))), new Os<ResponseBody>() {
				@Override
				public void R(String dataStr) {
					if (app.checkret(dataStr)) {
						// cover_url is set only when image 0 is a local file uploaded in this
						// pass.
						if (pos == 0) {
							JsonObject jj = (JsonObject) new JsonParser().parse(app.getdata(dataStr));
							maps.put("cover_url", jj.get("path").getAsString());
						}
						// Renaming "path" to "url" makes uploaded entries match the {"url":...}
						// form used for reused images.
						urllist.add(app.getdata(dataStr).replace("path", "url"));
						if (pos < imgls.size() - 1)
							upData(imgls, pos + 1);
						else {
							ToastUtils.showToast("上传完成");
							Log.d("upz", "R: " + maps + urllist);
							// urllist.toString() produces "[a, b]", and it is wrapped in quotes
							// like the other list fields so 提交发布 unwraps it.
							maps.put("pic_url", "\"" + (urllist.toString()) + "\"");

							提交发布();
						}

					} else {
						发布失败(dataStr);
					}

				}
			});
		} else {
			// 已上传的图片直接沿用原地址
			urllist.add("{\"url\":\"" + imgls.get(pos).replace(Settings.HOST, "") + "\"}");
			if (pos < imgls.size() - 1)
				upData(imgls, pos + 1);
			else {
				ToastUtils.showToast("上传完成");
				Log.d("upz", "R: " + maps + urllist);
				maps.put("pic_url", "\"" + (urllist.toString()) + "\"");
				提交发布();
			}


		}
	}

	@OnClick(R.id.pcselcarmodel)
	public void 选择车型() {
		// Request code 1. The picker's answer is handled in the resultCode == 0 branch of
		// onActivityResult.
		startActivityForResult(new Intent(Modifyneed.this, BrandPickerActivity.class).putExtra("kind", "求购"), 1);

	}

	@OnClick(R.id.pcxgfh)
	public void 返回() {

		Modifyneed.this.finish();
	}

	@OnClick(R.id.qgcjh)
	public void 发动机(View v) {
		inputk("车架号");
	}

	@OnClick(R.id.pppjoeh)
	public void 配件oe号(View v) {
		inputk("配件oe号");
	}

	@OnClick(R.id.ppkc)
	public void 库存(View v) {
		inputk("库存");
	}


	@OnClick(R.id.seltimes)
	public void 过户次数(View v) {
		// Offers the values 1 to 10 as plain strings. The choice is stored as period_validity.
		showtypesel(v.getId(), Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"));
	}

	/**
	 * Needs loadingDialog, which only 发布 creates. Every caller shown here runs after 发布.
	 */
	void 发布失败(String er) {
		loadingDialog.setFailedText(er);
		loadingDialog.loadFailed();
	}

	@OnClick(R.id.pcxg)
	public void 发布() {

		// Created before any check, because every failure path below reports through it.
		loadingDialog = new LoadingDialog(Modifyneed.this);//传入的Activity对象
		loadingDialog.setLoadingText("发布中...")
				.setSuccessText("发布成功")//显示加载成功时的文字
				.setFailedText("发布失败")
				.setLoadSpeed(LoadingDialog.Speed.SPEED_TWO);
		loadingDialog.show();

		maps.put("name", 物流标题.getText().toString());
		// title_name is titleText followed directly by the name. titleText is set only after a
		// model is picked in this session; without one, title_name keeps any earlier value.
		if (titleText != null) maps.put("title_name", titleText + maps.get("name"));

		maps.put("contacts_name", 联系人.getText().toString());
		maps.put("contacts_phone", 联系电话.getText().toString());


		// brand_name is set only by the model picker result, and the prefill does not set it. So
		// an edit must re-pick a model before it can be published.
		if (maps.get("brand_name") == null) {
			发布失败("请先选择品牌");
			return;
		}

		maps.put("describe", 车况描述.getText().toString());
		urllist.clear();
		upData(imgls, 0);


	}

	@SuppressLint("ResourceType")
	void 提交发布() {
		// Removes the quotes that wrapped list values in maps, so "[...]" text becomes a bare JSON
		// array in the request body.
		String ttt = Application.getJsonstring(maps).replace("\\\"["+"", "\"[").replace("]\\\"", "]\"").replace("\"[", "[").replace("]\"", "]");

		Log.d("z", "提交发布: "+ttt );

		// The check runs over the whole serialized body, so an emoji in any field blocks the post.
		if (表情过滤.hasemoji(ttt)) {
			发布失败("信息内包含emoji表情或其他非法字符");

			return;

		}

		Http.getInstance().post("api/main/1049", Application.getMap(ttt), new Os<ResponseBody>() {
			@Override
			public void R(String dataStr) {
				if (app.checkret(dataStr)) {
					ToastUtils.showToast("发布完成,请耐心等待后台审核");
					loadingDialog.setSuccessText("发布完成,请耐心等待后台审核");
					loadingDialog.loadSuccess();
					loadingDialog.close();
					finish();
				} else {
					发布失败(dataStr);

				}

			}
		});

	}

	@Override
	protected void onDestroy() {
		// Deletes the picture selector's cache directory when the activity is destroyed.
		PictureFileUtils.deleteCacheDirFile(Modifyneed.this);
		super.onDestroy();
	}
}

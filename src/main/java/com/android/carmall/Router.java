/*
 * Static helpers that open screens, popups, calls and share sheets from anywhere. Every launch
 * goes through the Application stored by 初始化, so 初始化 must run before any other method. Because
 * they start activities from an application context, most intents here add FLAG_ACTIVITY_NEW_TASK.
 * 跳转 adds no flags and leaves them to its caller. The popup methods need an Activity to anchor the
 * window.
 */
package com.android.carmall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.carmall.ui.WechatShareCustomizer;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;

public class Router {
	/**
	 * Read by every method here, and null until 初始化 is called.
	 */
	public static Application application;

	public static void 初始化(Application application) {
		Router.application = application;
	}

	public static void 跳转(Intent intent) {
		// No flags are added here, so the caller must set FLAG_ACTIVITY_NEW_TASK itself if the
		// intent needs it.
		application.startActivity(intent);
	}

	public static void 大搜索跳转(String dataid, String title) {
		// dataid selects the list screen. For example, "9" falls through with "8" to Partlist,
		// while an unlisted value such as "15" opens Menu and shows a toast. A null dataid throws
		// NullPointerException from the switch.
		switch (dataid)
		{
			case "1":
			case "2":
			case "3":
			case "4":
			case "5":
			case "6":
			case "7":
				application.startActivity(
						new Intent(application, Carlist.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
								.putExtra("dataid", dataid)
								.putExtra("title", title)
				);
				break;
			case "8":
			case "9":
				application.startActivity(
						new Intent(application, Partlist.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
								.putExtra("title", title)
								.putExtra("dataid", dataid)
				);
				break;
			// Only this branch leaves dataid out of the extras.
			case "10":
				application.startActivity(
						new Intent(application, Logistics.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
								.putExtra("title", title)
				);
				break;
			case "11":
			case "12":
				application.startActivity(
						new Intent(application, Servicelist.class)
								.putExtra("dataid", dataid)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
								.putExtra("title", title)
				);
				break;
			case "13":
				application.startActivity(
						new Intent(application, Czlist.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
								.putExtra("dataid", dataid)
								.putExtra("title", title)
				);
				break;
			case "14":
				application.startActivity(
						new Intent(application, Needlist.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
								.putExtra("dataid", dataid)
								.putExtra("title", title)
				);
				break;
			default:
				application.startActivity(
						new Intent(application, Menu.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
								.putExtra("dataid", dataid)
								.putExtra("title", title)
				);
				ToastUtils.showToast("敬请期待..");
		}
	}

	public static void 发布页跳转(Intent target, Activity anchor) {
		// This assumes application.user is set. Only type "999" users must have state "1" to
		// publish, and every other type launches directly.
		if (application.user.type.equals("999")) {
			if (application.user.state.equals("1")) //用户认证才能发布
				application.startActivity(target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			else
				弹出用户认证菜单(anchor);
		} else {
			application.startActivity(target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/**
	 * Anchored to the given activity. 实名认证 opens the certification screen, and 取消 has no action.
	 */
	public static void 弹出用户认证菜单(Activity activity) {
		new PopWindow.Builder(activity)
				.setStyle(PopWindow.PopWindowStyle.PopUp)
				.setMessage("用户未认证")
				.addItemAction(new PopItemAction("实名认证", PopItemAction.PopItemStyle.Normal, () ->
						application.startActivity(new Intent(application, My_set_certify.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
				))
				.addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
				.create()
				.show();
	}

	public static void 弹出成为商家菜单(Activity activity) {
		new PopWindow.Builder(activity)
				.setStyle(PopWindow.PopWindowStyle.PopUp)
				.setMessage("未完成商家认证")
				.addItemAction(new PopItemAction("成为商家", PopItemAction.PopItemStyle.Normal, () ->
						application.startActivity(new Intent(application, Mybebusiness.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
				))
				.addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
				.create()
				.show();
	}

	/**
	 * Each listener is attached to one item, in the order given, and the closing 取消 item has none.
	 */
	public static void 弹出编辑菜单(
			Activity activity,
			PopItemAction.OnClickListener editClick,
			PopItemAction.OnClickListener offlineClick,
			PopItemAction.OnClickListener onsellClick,
			PopItemAction.OnClickListener deleteClick) {
		new PopWindow.Builder(activity)
				.setStyle(PopWindow.PopWindowStyle.PopUp)
				.addItemAction(new PopItemAction("修改信息", PopItemAction.PopItemStyle.Normal, editClick))
				.addItemAction(new PopItemAction("下架", PopItemAction.PopItemStyle.Normal, offlineClick))
				.addItemAction(new PopItemAction("售出", PopItemAction.PopItemStyle.Normal, onsellClick))
				.addItemAction(new PopItemAction("删除", PopItemAction.PopItemStyle.Normal, deleteClick))
				.addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
				.create()
				.show();
	}

	public static void 拨打电话(String phone) {
		// A null user is treated as not logged in, so the number is withheld and the login screen
		// opens. ACTION_VIEW with a tel: URI shows the number in the dialer rather than placing
		// the call.
		if (application.user != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			application.startActivity(intent);
		} else {
			ToastUtils.showToast("登陆后查看电话号码");
			application.startActivity(new Intent(application, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/**
	 * Both overloads use title as the share text and shareurl as both the title link and the page
	 * link. This one also adds an image and passes content to WechatShareCustomizer.
	 */
	public static void 分享(String title, String shareurl, String content, String imgurl) {
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(title);
		oks.setTitleUrl(shareurl);
		oks.setText(title);
		oks.setImageUrl(imgurl);
		oks.setUrl(shareurl);
		oks.setShareContentCustomizeCallback(new WechatShareCustomizer(content));
		oks.show(application);
	}
	/**
	 * Shares without an image or customizer, so the only text is the title.
	 */
	public static void 分享(String title, String shareurl) {
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(title);
		oks.setTitleUrl(shareurl);
		oks.setText(title);
		oks.setUrl(shareurl);
		oks.show(application);
	}
}

/*
 * Shows the current user's posted need entries in a vertical list, fetched a page at a time from
 * api/main/1041 when the screen resumes, on pull-to-refresh and on load-more. Tapping a control
 * inside a row first stores that row's entry in modle. The tap then opens an edit popup menu or a
 * confirm dialog, or posts a refresh straight away. The edit, remove, sold and refresh actions all
 * post to api/main/2002 or 2003 using modle.id, type and the logged-in user id. They therefore
 * depend on a row having been tapped first.
 */
package com.android.carmall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.http.Http;
import com.android.carmall.http.RawResponseObserver;
import com.android.carmall.json.Mypublishtabjson;
import com.android.carmall.ui.PublishNeedlistAdapter;
import com.hmy.popwindow.PopItemAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class My_log_need extends Activity implements View.OnClickListener{
	Application app;
	@BindView(R.id.title_back)
	ImageView back;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.list)
	RecyclerView cl;
	@BindView(R.id.zwxx)
	TextView zwxx;
	@BindView(R.id.refreshLayout)
	RefreshLayout refreshLayout;
	private PopupWindow myPop;
	private View view;
	AlertDialog isExit;
	private String id;
	/**
	 * Read from the intent extra "type" in onCreate. It is sent as sale_type in every 2002 and
	 * 2003 request and passed to Modifyneed under the key "id".
	 */
	String type;
	private String[] titles = {"二手车", "事故车", "积压车", "配件"};

	private PublishNeedlistAdapter adapter;
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page 1 each time the activity comes to the foreground, including right after
		// onCreate, so onCreate does no fetch of its own.
		下拉刷新();
	}

	void 下拉刷新() {
		getcldata(true);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_log);
		// Must run before the @BindView fields title, refreshLayout and cl are used below, or they
		// are still null.
		ButterKnife.bind(this);
		findViewById(R.id.category).setVisibility(View.GONE);
		app = ((Application) getApplication());
		title.setText("我的求购");
		
		initListener();
		type=getIntent().getStringExtra("type");
		refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
		refreshLayout.setEnableNestedScroll(false);
		// Pull-to-refresh reloads page 1 and replaces the list. finishRefresh(200) stops the
		// animation after a fixed delay rather than when the response arrives.
		refreshLayout.setOnRefreshListener(refreshlayout ->{
				getcldata(true);
				refreshlayout.finishRefresh(200);
		});//刷新

		// Load-more requests the page number currently held in page and appends the result.
		refreshLayout.setOnLoadMoreListener(refreshlayout ->{
				getcldata(false);
				refreshlayout.finishLoadMore(500);
		});

		cl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		adapter = new PublishNeedlistAdapter(this);
		cl.setAdapter(adapter);
		// The callback gets the tapped child view and its entry. The entry is saved to the field
		// first because the popup, the dialog callbacks and the network methods read it later.
		adapter.setOnItemClickListener((view, modle) -> {
			Log.d("z", "onItemClick: " + view.getId());
			this.modle = modle;
			switch (view.getId()) {
				case R.id.bj:
					showPicSelect();
					break;
				case R.id.ck:
				{
					// The message shows the entry's auditOpinion, or nothing when it is null. The
					// positive button runs the same action as 修改信息, opening Modifyneed.
					AlertDialog isExit = new AlertDialog.Builder(this, 3).create();
					isExit.setMessage("是否更改:\n" + (modle.auditOpinion == null ? "" : this.modle.auditOpinion));
					isExit.setButton("更改", (dialog, which) -> 修改信息.onClick());
					// Shares listener with the delete dialogs; its BUTTON_NEGATIVE branch does
					// nothing, so this only closes the dialog.
					isExit.setButton2("取消", listener);
					isExit.show();
				}

				break;
				case R.id.sc:
				{
					AlertDialog isExit = new AlertDialog.Builder(this, 3).create();
					isExit.setMessage("确定删除本条信息吗");
					isExit.setButton("确定", listener);
					isExit.setButton2("取消", listener);
					isExit.show();
				}
				break;
				case R.id.sx:
					// Posts the refresh at once, with no confirmation step.
					刷新();
					break;

			}
		});
	}

	/**
	 * modle holds the entry last tapped. 修改信息 opens Modifyneed with type under "id" and that entry
	 * under "cd".
	 */
	com.android.carmall.json.Needlist		modle;			PopItemAction.OnClickListener 修改信息=new PopItemAction.OnClickListener() {
		@Override
		public void onClick() {
			startActivity(new Intent(My_log_need.this,Modifyneed.class).putExtra("id",type).putExtra("cd",modle));
		}
	};

	   //下架
    PopItemAction.OnClickListener 下架= new PopItemAction.OnClickListener() {
        @Override
        public void onClick() {
		    // Reassigns the shared isExit field on each click; confirming calls 下架.
		    isExit = new AlertDialog.Builder(My_log_need.this, 3).create();
		    isExit.setMessage("确认将本条信息下架吗");
		    isExit.setButton("确定", (dialog, which) -> 下架());
		    isExit.setButton2("取消", (dialog, which) -> {
		    });
		    isExit.show();
        }
    };

    //售出
    PopItemAction.OnClickListener 售出=new PopItemAction.OnClickListener() {
        @Override
        public void onClick() {
		    isExit = new AlertDialog.Builder(My_log_need.this, 3).create();
		    isExit.setMessage("确认将本条信息标记为已售出吗");
		    isExit.setButton("确定", (dialog, which) -> 售出());
		    isExit.setButton2("取消", (dialog, which) -> {
		    });
		    isExit.show();
        }
    };

    PopItemAction.OnClickListener 删除 =new PopItemAction.OnClickListener() {
	    @Override
	    public void onClick() {
		    AlertDialog isExit = new AlertDialog.Builder(My_log_need.this, 3).create();
		    isExit.setMessage("确定删除本条信息吗");
		    isExit.setButton("确定", listener);
		    isExit.setButton2("取消", listener);
		    isExit.show();
	    }
    };

	/**
	 * Shared by both delete dialogs and the cancel button of the ck dialog. Only BUTTON_POSITIVE
	 * does work, by calling 删除.
	 */
	DialogInterface.OnClickListener listener = (dialog, which) -> {
		switch (which) {
			case AlertDialog.BUTTON_POSITIVE:// "确认"按钮删除本条信息
				删除();

				break;
			case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
				break;
			case AlertDialog.BUTTON_NEUTRAL:// "中立"按钮什么也不做
				break;
			default:
				break;
		}
	};

	private void 删除() {
		// The JSON body is built by string concatenation. For example, id 42 and type "1" give
		// {"id":"42","sale_type":"1","user_id":"…"}. On success it only shows a toast; the list is
		// reloaded by the next onResume or pull.
		Http.getInstance().post("api/main/2003", Application.getMap("{\"id\":\""+modle.id+"\",\"sale_type\":\""+type+"\",\"user_id\":\"" + app.user.userId + "\"}"), new RawResponseObserver<ResponseBody>() {
			@Override
			public void onResponse(String val) {
				if (app.checkret(val)) {
					ToastUtils.showToast("已删除");
				}
			}
		});
	}

	private void 刷新() {
		// Uses the same endpoint as 售出 and 下架, told apart by the body field: refresh "1" here,
		// state "2" for 售出 and state "3" for 下架.
		Http.getInstance().post("api/main/2002", Application.getMap("{\"id\":\""+modle.id+"\",\"refresh\":\"1\",\"sale_type\":\""+type+"\",\"user_id\":\"" + app.user.userId + "\"}"), new RawResponseObserver<ResponseBody>() {
			@Override
			public void onResponse(String val) {
				if (app.checkret(val)) {
					ToastUtils.showToast("已刷新");
				}
			}
		});

	}

	private void initListener() {
		back.setOnClickListener(this);
	}

	/**
	 * carlist holds the last parsed page. page is the next page number to request, starting at 1.
	 */
	List<com.android.carmall.json.Needlist> carlist;List<Mypublishtabjson> tablist;  int page=1;
	void getcldata(boolean clear) {
		if(clear) page = 1;
		Http.getInstance().post("api/main/1041", Application.getMap("{\"pagenumber\":\"" + String.valueOf(page) + "\",\"user_id\":\"" + app.user.userId + "\"}"), new RawResponseObserver<ResponseBody>() {
			@Override
			public void onResponse(String val) {
				// When checkret rejects the response, the activity finishes instead of showing an
				// error.
				if (app.checkret(val)) {
					carlist= com.android.carmall.json.Needlist.arrayNeedlistFromData(app.getdata(val));
					List<com.android.carmall.json.Needlist> list =new ArrayList<>();
					// page advances only when the data parsed to a non-null list. For example, a
					// first load of page 1 that succeeds sets page to 2, so the next load-more
					// asks for page 2. A null result leaves page and the adapter unchanged, and
					// zwxx is shown only on a clearing load.
					if (carlist!= null) {
						page++;
						zwxx.setVisibility(View.GONE);
						for(com.android.carmall.json.Needlist modle:carlist){
							list.add(modle);
						}
						// setList replaces the rows for a clearing load; addList appends them for
						// load-more.
						if(clear){
							adapter.setList(list);
						}else{
							adapter.addList(list);
						}
					   adapter.notifyDataSetChanged();
					}
					else{
						if(clear){zwxx.setVisibility(View.VISIBLE);}
					}
				}
				else	finish();
			}
		});

	}

	private void showPicSelect() {
		// Hands the four actions to 路由.弹出编辑菜单 in this order: edit, remove, sold, delete.
		路由.弹出编辑菜单(this,修改信息,下架,售出,删除);
	}

	@Override
	public void onClick(View v) {
		Log.d("z", "onClick: " + v.getId());
		// Besides the back arrow, handles button ids from a popup, and each of those cases
		// dismisses myPop after acting.
		switch (v.getId()) {

			case R.id.title_back:
				finish();
				break;

			case R.id.btn_pic_camera:
			{
			    AlertDialog isExit = new AlertDialog.Builder(this, 3).create();
			    isExit.setMessage("确认将本条信息下架吗");
			    isExit.setButton("确定", (dialog, which) -> 下架());
			    isExit.setButton2("取消", (dialog, which) -> {
			    });
			    isExit.show();
			    myPop.dismiss();
			}

				break;

			case R.id.btn_ysc:
			{
			    AlertDialog isExit = new AlertDialog.Builder(this, 3).create();
			    isExit.setMessage("确认将本条信息标记为已售出吗");
			    isExit.setButton("确定", (dialog, which) -> 售出());
			    isExit.setButton2("取消", (dialog, which) -> {
			    });
			    isExit.show();
			    myPop.dismiss();
			}

				break;

			case R.id.btn_pic_photo:
				Log.d("z", "onClick: " + type);
				// Same intent as 修改信息, so Modifyneed receives type under "id" and the tapped entry
				// under "cd".
				startActivity(new Intent(this, Modifyneed.class).putExtra("id", type).putExtra("cd", modle));
				myPop.dismiss();
				break;
			case R.id.btn_pic_cancel:
				myPop.dismiss();
				break;

			default:
				break;
		}

	}

	private void 售出() {
		Http.getInstance().post("api/main/2002", Application.getMap("{\"sale_type\":\""+type+"\",\"state\":\"2\",\"id\":\""+modle.id+"\",\"user_id\":\"" + app.user.userId + "\"}"), new RawResponseObserver<ResponseBody>() {
			@Override
			public void onResponse(String val) {
				if (app.checkret(val)) {
						// Unlike 删除 and 刷新, a rejected response here shows a failure toast.
						ToastUtils.showToast("修改成功");
					}else{
					ToastUtils.showToast("修改失败");
				}
			}
		});
	}

	private void 下架() {
		Log.d("z", "下架: ");
		// State "3" in the same 2002 request marks the entry as taken down.
		Http.getInstance().post("api/main/2002", Application.getMap("{\"sale_type\":\""+type+"\",\"state\":\"3\",\"id\":\""+modle.id+"\",\"user_id\":\"" + app.user.userId + "\"}"), new RawResponseObserver<ResponseBody>() {
			@Override
			public void onResponse(String val) {
				if (app.checkret(val)) {

					ToastUtils.showToast("修改成功");
				}else{
					ToastUtils.showToast("修改失败");
				}
			}
		});
	}


}

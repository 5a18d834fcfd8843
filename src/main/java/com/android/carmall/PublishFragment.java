/*
 * Shows published items in a three-column grid and loads them from api/main/1038 when the djsx
 * text is tapped or getData runs. It hands the reply to the adapter and hides djsx after a
 * successful load. onCreate takes the Application before any view exists, because the view setup
 * and the request callback both read it. When the view is torn down, drawable callbacks are
 * detached and view groups emptied. A bottom dialog built from my_share is created on first use
 * and reused.
 */
package com.android.carmall;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.Publist;
import com.android.carmall.ui.BaseFragment;
import com.android.carmall.ui.PublistAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

public class PublishFragment extends BaseFragment {
    @BindView(R.id.publist)
    RecyclerView pl;
    @BindView(R.id.djsx)
    TextView djsx;
    LinearLayout l;
    Application app;
    PublistAdapter pa;
   private Dialog mShareDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (Application) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.publish, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pl.setLayoutManager(new GridLayoutManager(getContext(), 3));
        pa = new PublistAdapter(getActivity(), getActivity());
        pl.setAdapter(pa);
        // Profile info is fetched only when a user is stored on the application.
        if (app.user != null) {
            app.获取信息();
        }
        djsx.setOnClickListener(v -> getcldata());
    }

    void getcldata() {
        // The type sent is the logged-in user's type, or 0 when app.islogin() is false, giving
        // {"type":"0"} for a guest.
        Http.getInstance().post("api/main/1038", Application.getMap("{\"type\":\"" + ((app.islogin()) ? app.user.type : 0) + "\"}"), new Os<ResponseBody>() {
            @Override
            public void R(String r) {
                if (app.checkret(r)) {
                    List<Publist> publlist = Publist.arrayPublistFromData(app.getdata(r));
                    List<Publist> publlist1 = new ArrayList<>();
                    pa.addList(publlist);
                    pa.notifyDataSetChanged();
                    // Hiding djsx after a successful load leaves getData as the remaining trigger
                    // for later loads.
                    djsx.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // requireNonNull throws if the fragment has no view at this point, instead of passing null
        // into the walk.
        unbindDrawables(Objects.requireNonNull(getView()));
    }

    /**
     * Walks the tree depth first, clearing each background's callback so drawables no longer point
     * at their views; AdapterView is skipped because its removeAllViews throws
     * UnsupportedOperationException.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
    private void showDialog() {
        // The dialog is built once and reused on later calls.
        if (mShareDialog == null) {
            initShareDialog();
        }

        mShareDialog.show();
    }

    private void initShareDialog() {
        mShareDialog = new Dialog(getContext(), R.style.dialog_bottom_full);
        // 点击边界取消
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        // Anchored to the bottom and, after setLayout, full width with its height wrapping the
        // my_share content.
        window.setGravity(Gravity.BOTTOM);
        // 添加动画
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(getContext(), R.layout.my_share, null);
        // 添加点击事件
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null and showing checks make a tap on an already dismissed dialog do
                // nothing.
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void getData() {
        getcldata();
    }
    @Override
    public void onResume() {
        super.onResume();

    }
}

/*
 * Shows a list of CarlistDataModle rows in a RecyclerView and lets a logged-in user toggle each
 * car's collect state from its row. The adapter keeps the list, takes each row's view type from
 * the model's type field and hands each model to the holder's bindHolder. The holders set text,
 * price, cover image and collect icon, and open Car_detail when a row is tapped. Collect toggles
 * post to api/main/1006 or api/main/1008 through Http and, on a successful reply, switch the
 * holder's icon state. When no user is logged in they call app.login() instead.
 */
package com.android.carmall;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.realm.Citys;
import com.android.carmall.ui.TypeAbstractViewHolder;
import com.android.carmall.utils.TimeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.mob.tools.utils.DeviceHelper;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class HomeCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and replaceable by setList; getItemCount, getItemViewType and onBindViewHolder all
     * read whichever list is current.
     */
    public List<CarlistDataModle> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mcontext;
    private boolean isGrid = true;
    private String dataid;

    public HomeCarListAdapter(Context context, String dataid) {
        mcontext = context;
        mLayoutInflater = LayoutInflater.from(mcontext);
        this.dataid = dataid;
    }

    /**
     * Appends to the current list, which after setList is the caller's own list object; nothing is
     * notified here, so the caller must refresh the view.
     */
    public void addList(List<CarlistDataModle> list) {
        mList.addAll(list);
    }

    /**
     * Swaps the reference rather than copying, so later changes to the caller's list show up in
     * the adapter; notifying is left to the caller.
     */
    public void setList(List<CarlistDataModle> list) {
        mList = list;
    }

    /**
     * notifyDataSetChanged rebinds every visible row after the flag changes.
     */
    public void setIsGrid(boolean bo) {
        isGrid = bo;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both branches build a TypeOneViewHolder from newcarlist2, so every row, whatever its
        // type value, is bound by TypeOneViewHolder.bindHolder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            holder = new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.newcarlist2, viewGroup, false));
        } else {
            holder = new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.newcarlist2, viewGroup, false));
        }
        return holder;
    }


    /**
     * Every holder from onCreateViewHolder extends TypeAbstractViewHolder, so the cast holds and
     * the model at pos goes to its bindHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        ((TypeAbstractViewHolder) (viewHolder)).bindHolder(mList.get(pos));
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own type field decides the view type; onCreateViewHolder only tells 1 apart
        // from every other value.
        return mList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class TypeOneViewHolder extends TypeAbstractViewHolder {

        public ImageView carphoto;


        @BindView(R.id.desc_text)
        TextView desc_text;
        @BindView(R.id.carlist_item_title)
        TextView titletxt;

        @BindView(R.id.carlist_item_prise)
        TextView prise;

        @BindView(R.id.carlist_item_pic)
        ImageView pic;

        @BindView(R.id.collect)
        ImageView collect;
        private ImageView carlist_item_mark;


        View view;
        Realm mRealm;


        /**
         * ButterKnife fills the annotated fields through its binding class; carlist_item_mark has
         * no annotation, so it is looked up directly.
         */
        public TypeOneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
            carlist_item_mark = (ImageView) view.findViewById(R.id.carlist_item_mark);


        }

        /**
         * Collect state of the bound model. The click listeners read this field at click time, so
         * after a successful toggle the next tap sends the opposite request.
         */
        Boolean ic;
        /**
         * Records which model the holder currently shows. Collect callbacks compare against it
         * because RecyclerView may have rebound this holder to another row before the reply
         * arrives.
         */
        CarlistDataModle boundModle;

        @Override
        public void bindHolder(final Object obj) {

            final CarlistDataModle SingleModle = (CarlistDataModle) obj;
            boundModle = SingleModle;
            // The mark below is shown only when is_new_add is exactly "1"; null, empty or any
            // other value hides it.
            titletxt.setText(SingleModle.titleName);
            //Mark是否最新车源
            if (!StringUtils.isEmpty(SingleModle.is_new_add) && SingleModle.is_new_add.equals("1")) {
                carlist_item_mark.setVisibility(View.VISIBLE);
            } else {
                carlist_item_mark.setVisibility(View.GONE);
            }
            // Switching on a String throws NullPointerException when saleType is null. Types 1, 2,
            // 3, 5 and 7 get the same fixed prefix before salePrice, while every other type shows
            // salePrice alone; both cases end with the same suffix.
            switch (SingleModle.saleType) {
                case "1":
                case "2":
                case "3":
                case "7": {
                    prise.setText("批发" + SingleModle.salePrice + "万 (价格可议)");
                    break;
                }
                case "5":
                    prise.setText("批发" + SingleModle.salePrice + "万 (价格可议)");
                    break;
                default:
                    prise.setText(SingleModle.salePrice + "万 (价格可议)");
                    break;
            }
            // Both jbxxSpsj and jbxxXslc must be non-empty, and only the text before the first dot
            // of jbxxSpsj is kept. For example, "2015.06" and "3.2" give "2015年/3.2万公里". Otherwise
            // the text is blank.
            desc_text.setText((SingleModle.jbxxSpsj != null && SingleModle.jbxxXslc != null && !SingleModle.jbxxSpsj.equals("") && !SingleModle.jbxxXslc.equals("")) ? SingleModle.jbxxSpsj.split("\\.")[0] + "年/" + SingleModle.jbxxXslc + "万公里" : "");

            long todayTime = TimeUtils.todayStart();
            long nt = System.currentTimeMillis();
            // ct and st are in seconds. st starts as the current time, so if createtime cannot be
            // parsed the age ht comes out as 0 and the branch below is skipped.
            long ct = System.currentTimeMillis() / 1000;
            long st = System.currentTimeMillis() / 1000;

            try {
                // createtime must follow yyyy-MM-dd HH:mm:ss and is read in the device's default
                // time zone.
                st = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(SingleModle.createtime).getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long ht = ct - st;

            // The date string is built only when the item is over an hour old and is either at
            // least a day old or created before todayStart; it takes the first ten characters of
            // createtime with dashes turned into dots.
            if (ht > 3600) {   //如果时间大于1小时
                if (ht >= 3600 * 24 || st <= todayTime / 1000) { //如果时间大于24小时或未在今天
                    //具体时间
                    String newstring = SingleModle.createtime.substring(0, 10).replace("-", ".");
                }
            }

            //收藏状态
            ic = "1".equals(SingleModle.iscollect);

            // car_sc_r stands for collected and car_sc_h for uncollected; the icon is reset on
            // every bind because holders are reused.
            collect.setImageResource(ic ? R.drawable.car_sc_r : R.drawable.car_sc_h);

            collect.setOnClickListener(p -> {
                if (ic) {
                    取消收藏(SingleModle);
                } else {
                    收藏(SingleModle);
                }
            });

            // coverUrl is prefixed with Settings.HOST to form the load address.
            Glide.with(mcontext).load(Settings.HOST + SingleModle.coverUrl).into(pic);

            // The ic extra is read when the row is tapped, so it reflects any toggle made since
            // binding.
            view.setOnClickListener(p -> mcontext.startActivity(new Intent(mcontext, Car_detail.class).putExtra("id", SingleModle.carId).putExtra("ic", ic)));


        }

        /**
         * Adds the car through api/main/1006 for the logged-in user; without a login it only calls
         * app.login() and sends nothing. The body is a JSON string built by concatenation, and
         * titleName and coverUrl pass through jsonEscape.
         */
        public void 收藏(CarlistDataModle SingleModle) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin()) {
                Http.getInstance().post("api/main/1006", Application.getMap("{" +
                        "\"user_id\":\"" + (app.user.userId) + "\"," +
                        "\"sale_type\":\"" + SingleModle.saleType + "\"," +
                        "\"collect_id\":\"" + SingleModle.carId + "\"," +
                        "\"title_name\":\"" + Application.jsonEscape(SingleModle.titleName) + "\"," +
                        "\"cover_url\":\"" + Application.jsonEscape(SingleModle.coverUrl) + "\"," +
                        "\"collect_userid\":\"" + SingleModle.userId + "\"" +
                        "}"), new Os<ResponseBody>() {


                    @Override
                    public void R(String response) {

                        if (app.checkret(response)) {
                            ToastUtils.showToast("收藏成功");
                            // The model is updated even if the holder now shows another row, so
                            // the state survives rebinding; ic and the icon change only while this
                            // model is still bound.
                            SingleModle.iscollect = "1";
                            if (boundModle == SingleModle) {
                                ic = true;
                                collect.setImageResource(R.drawable.car_sc_r);
                            }

                        }
                    }
                });


            } else {
                app.login();
            }
        }

        /**
         * Same pattern as 收藏, but it posts to api/main/1008 with only user, sale type and car id,
         * and a successful reply sets iscollect to "0".
         */
        public void 取消收藏(CarlistDataModle SingleModle) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin()) {
                Http.getInstance().post("api/main/1008", Application.getMap("{" +
                        "\"user_id\":\"" + (app.user.userId) + "\"," +
                        "\"sale_type\":\"" + SingleModle.saleType + "\"," +
                        "\"collect_id\":\"" + SingleModle.carId + "\"" +
                        "}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String response) {
                        if (app.checkret(response)) {
                            ToastUtils.showToast("已取消收藏");
                            SingleModle.iscollect = "0";
                            if (boundModle == SingleModle) {
                                ic = false;
                                collect.setImageResource(R.drawable.car_sc_h);
                            }
                        }
                    }
                });


            } else {
                app.login();
            }
        }
    }

    /**
     * Shows only a title, taken from the model's name field, in my_log_item_title; it uses
     * findViewById rather than ButterKnife and sets no listeners.
     */
    public class TypeTwoViewHolder extends TypeAbstractViewHolder {

        public ImageView carphoto;


        public TextView titletxt;


        public TypeTwoViewHolder(View view) {
            super(view);

            titletxt = (TextView) view.findViewById(R.id.my_log_item_title);


        }



        @Override
        public void bindHolder(final Object obj) {

            final CarlistDataModle SingleModle = (CarlistDataModle) obj;
            titletxt.setText(SingleModle.name);


        }
    }

    public class TypeThreeViewHolder extends TypeAbstractViewHolder {

        public ImageView carphoto;

        @BindView(R.id.desc_text)
        TextView desc_text;

        @BindView(R.id.carlist_item_title)
        TextView titletxt;

        @BindView(R.id.carlist_item_prise)
        TextView prise;

        @BindView(R.id.carlist_item_time)
        TextView time;

        @BindView(R.id.carlist_item_pic)
        ImageView pic;

        @BindView(R.id.collect)
        ImageView collect;


        View view;
        Realm mRealm;


        /**
         * Each holder opens its own default Realm instance, which bindHolder uses to look up the
         * city by code.
         */
        public TypeThreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
            mRealm = Realm.getDefaultInstance();


        }

        Boolean ic;

        @Override
        public void bindHolder(final Object obj) {

            final CarlistDataModle SingleModle = (CarlistDataModle) obj;
            titletxt.setText(SingleModle.titleName);
            // This text is replaced further down by desc, so only the later value is displayed.
            desc_text.setText((SingleModle.jbxxSpsj != null && SingleModle.jbxxXslc != null && !SingleModle.jbxxSpsj.equals("") && !SingleModle.jbxxXslc.equals("")) ? SingleModle.jbxxSpsj.split("-")[0] + "年/" + SingleModle.jbxxXslc + "万公里" : "");
            // Unlike TypeOneViewHolder, this price gets no prefix based on saleType.
            prise.setText(SingleModle.salePrice + "万(价格可议)");

            long nt = System.currentTimeMillis();
            long ct = nt / 1000;

            long st;
            if (SingleModle.modifytime != null) {
                // Long.valueOf throws NumberFormatException when modifytime is not a whole number.
                st = Long.valueOf(SingleModle.modifytime);
            }


            // findFirst returns null when no Citys row has the code, and string concatenation then
            // appends the text null. With jbxxSpsj "2015" and jbxxXslc "3.2" the result is
            // "2015|3.2|" followed by shi's string form.
            Citys shi = mRealm.where(Citys.class).equalTo("code", SingleModle.citycode).findFirst();
            String desc = "";
            if (SingleModle.jbxxSpsj != null) {
                desc += SingleModle.jbxxSpsj + "|";
            }
            if (SingleModle.jbxxXslc != null) {
                desc += SingleModle.jbxxXslc + "|";
            }
            desc += shi;


            desc_text.setText(desc);

            //收藏状态
            ic = "1".equals(SingleModle.iscollect);
            collect.setImageResource(ic ? R.drawable.car_sc_r : R.drawable.car_sc_h);
            collect.setOnClickListener(p -> {
                if (ic) {
                    取消收藏(SingleModle);
                } else {
                    收藏(SingleModle);
                }
            });
            Glide.with(mcontext).load(Settings.HOST + SingleModle.coverUrl).into(pic);


            // Unlike TypeOneViewHolder, no ic extra is passed to Car_detail.
            view.setOnClickListener(p -> mcontext.startActivity(new Intent(mcontext, Car_detail.class).putExtra("id", SingleModle.carId)));


        }

        /**
         * Posts to api/main/1006 when logged in; otherwise it only calls app.login().
         */
        public void 收藏(CarlistDataModle SingleModle) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin()) {
                Http.getInstance().post("api/main/1006", Application.getMap("{" +
                        "\"user_id\":\"" + (app.user.userId) + "\"," +
                        "\"sale_type\":\"" + SingleModle.saleType + "\"," +
                        "\"collect_id\":\"" + SingleModle.carId + "\"," +
                        "\"title_name\":\"" + Application.jsonEscape(SingleModle.titleName) + "\"," +
                        "\"cover_url\":\"" + SingleModle.coverUrl + "\"," +
                        "\"collect_userid\":\"" + SingleModle.userId + "\"" +
                        "}"), new Os<ResponseBody>() {


                    @Override
                    public void R(String response) {

                        if (app.checkret(response)) {
                            ToastUtils.showToast("收藏成功");
                            // Only the holder's ic and icon change here; iscollect on the model is
                            // left as it was.
                            ic = true;
                            collect.setImageResource(R.drawable.car_sc_r);
                        }
                    }
                });


            } else {
                app.login();
            }
        }

        /**
         * Posts to api/main/1008 with user, sale type and car id; a successful reply sets ic to
         * false and shows the uncollected icon.
         */
        public void 取消收藏(CarlistDataModle SingleModle) {
            Application app = (Application) DeviceHelper.getApplication();
            if (app.islogin()) {
                Http.getInstance().post("api/main/1008", Application.getMap("{" +
                        "\"user_id\":\"" + (app.user.userId) + "\"," +
                        "\"sale_type\":\"" + SingleModle.saleType + "\"," +
                        "\"collect_id\":\"" + SingleModle.carId + "\"" +
                        "}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String response) {

                        if (app.checkret(response)) {

                            ToastUtils.showToast("已取消收藏");
                            ic = false;
                            collect.setImageResource(R.drawable.car_sc_h);
                        }
                    }
                });


            } else {
                app.login();
            }
        }
    }

}

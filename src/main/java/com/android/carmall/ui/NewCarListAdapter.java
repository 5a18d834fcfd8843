/*
 * Feeds a RecyclerView with car listing rows, each drawn from a CarlistDataModle, and lets the
 * user mark a car as collected or remove that mark. The adapter holds the list, the context and a
 * grid flag that picks the row layout. Each holder's bindHolder fills the title, price, mileage
 * text and cover image, and sends taps to the detail screen or to the collect icon. A collect tap
 * posts to the server through Http; on a good reply it updates the model and, if the holder still
 * shows that model, the icon and the ic flag that the listeners read.
 */
package com.android.carmall.ui;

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

import com.android.carmall.Application;
import com.android.carmall.Car_detail;
import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.ToastUtils;
import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.CarlistDataModle;
import com.android.carmall.realm.Citys;
import com.android.carmall.utils.TimeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.mob.tools.utils.DeviceHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class NewCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mcontext;
    private LayoutInflater mLayoutInflater;
    private String dataid;
    /**
     * Item i of this list is the data for row i, and getItemCount is its size.
     */
    public List<CarlistDataModle>  mList = new ArrayList<>();
    private int isGrid;

    public NewCarListAdapter(Context mcontext,String dataid) {
        this.mcontext = mcontext;
        this.mLayoutInflater = LayoutInflater.from(mcontext);
        this.dataid = dataid;
    }
    
    /**
     * Replaces the whole list rather than appending, keeping the caller's list object itself, and
     * redraws every row.
     */
    public void addList(List<CarlistDataModle> mList){
    	this.mList = mList;
    	notifyDataSetChanged();
    }
    public void setList(List<CarlistDataModle> mList){
    	this.mList = mList;
    	notifyDataSetChanged();
    }
    /**
     * A value of 1 selects the newcarlist1 layout and any other value selects newcarlist; new
     * holders use the new value once RecyclerView recreates them.
     */
    public void setIsGrid(int isGrid){
      this.isGrid = isGrid;
      notifyDataSetChanged();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
              // The layout depends on isGrid alone, and every row gets a TypeOneViewHolder.
              if(isGrid == 1){
              	holder = new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.newcarlist1, parent, false));
              }else{
                holder = new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.newcarlist, parent, false));
              }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only returns TypeAbstractViewHolder
        // subclasses.
        TypeAbstractViewHolder abstractViewHolder = (TypeAbstractViewHolder) holder;
        abstractViewHolder.bindHolder(mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).type;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class TypeOneViewHolder extends TypeAbstractViewHolder {
    	 @BindView(R.id.carlist_item_title)
         TextView titletxt;
         @BindView(R.id.desc_text)
         TextView desc_text;
         @BindView(R.id.carlist_item_prise)
         TextView prise;
         @BindView(R.id.carlist_item_pic)
         RoundImageView pic;
         @BindView(R.id.collect)
         ImageView collect;
        public ImageView carphoto;
        private ImageView carlist_item_mark;
        private TextView carlist_creatTime;

        View view;
        /**
         * This is the collect state of the bound model; both click listeners read it when tapped,
         * not when bound.
         */
        Boolean ic;
        /** The item shown now; a reply that comes after the holder is rebound leaves the row alone. */
        CarlistDataModle boundModle;
        Realm mRealm;

        /**
         * ButterKnife.bind fills the annotated fields, while the mark and creation-time views are
         * found directly.
         */
        public TypeOneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            this.view = view;
            carlist_item_mark = view.findViewById(R.id.carlist_item_mark);
            carlist_creatTime = view.findViewById(R.id.carlist_creatTime);

        }

        @Override
        public void bindHolder(Object object) {
           final CarlistDataModle modle = (CarlistDataModle) object;
           // Setting this first lets replies to requests from an earlier binding see that the row
           // has moved on.
           boundModle = modle;
            titletxt.setText(modle.titleName);

            // The new-item mark shows only when is_new_add is exactly "1"; null or other text
            // hides it.
            if (!StringUtils.isEmpty(modle.is_new_add)&&modle.is_new_add.equals("1")){
                carlist_item_mark.setVisibility(View.VISIBLE);
            }else {
                carlist_item_mark.setVisibility(View.GONE);
            }
            // A missing saleType is switched on as "null" and takes the default price text.
            switch (String.valueOf(modle.saleType)){
                // Sale types 1, 2, 3, 5 and 7 add the 批发 prefix; for example saleType 2 with
                // salePrice 12.5 gives "批发12.5万 （价格可议）", and saleType 4 gives "12.5万 （价格可议）".
                case "1":
                case "2":
                case "3":
                case "7":
                    prise.setText("批发"+modle.salePrice+"万"+" （价格可议）");
                    break;
                case "5":
                    prise.setText("批发"+modle.salePrice+"万"+" （价格可议）");
                    break;
                default:
                	prise.setText(modle.salePrice+"万"+" （价格可议）");

            }
            // Both fields must be non-empty; the year is the text before the first dot, so
            // "2018.06" and "3.2" give "2018年/3.2万公里", and otherwise the text is empty.
            desc_text.setText((modle.jbxxSpsj!=null&&modle.jbxxXslc!=null&&!modle.jbxxSpsj.equals("")&&!modle.jbxxXslc.equals(""))?modle.jbxxSpsj.split("\\.")[0]+"年"+"/"+modle.jbxxXslc+"万公里":"");
            carlist_creatTime.setText(TimeUtils.getTime2(modle.createtime));


            // Only the exact string "1" counts as collected, so a null iscollect reads as not
            // collected.
            ic = "1".equals(modle.iscollect);


            collect.setImageResource(ic?R.drawable.car_sc_r:R.drawable.car_sc_h);
            // Because ic is read at tap time, a successful reply that flips it makes the next tap
            // send the opposite request.
            collect.setOnClickListener(v->{
                if (ic) 取消收藏(modle);
                else 收藏(modle);
            });
            // coverUrl is a path that is appended to Settings.HOST.
            Glide.with(mcontext).load(Settings.HOST+modle.coverUrl).into(pic);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the car id and the collect state as it stands at
                    // tap time.
                    mcontext.startActivity(new Intent(mcontext, Car_detail.class).putExtra("id",modle.carId).putExtra("ic",ic));
                }
            });
        }

        /**
         * If the user is not logged in, this only calls app.login and sends nothing; otherwise it
         * posts to 1006, escaping only titleName before it goes into the JSON.
         */
        public void 收藏(CarlistDataModle modle) {
            Application app = (Application) DeviceHelper.getApplication();
            if(app.islogin()){
                Http.getInstance().post("api/main/1006" ,Application.getMap("{\"user_id\":\""+app.user.userId+"\",\"sale_type\":\""+modle.saleType +"\",\"collect_id\":\""+modle.carId+"\",\"title_name\":\""+Application.jsonEscape(modle.titleName)+"\",\"cover_url\":\""+modle.coverUrl+"\",\"collect_userid\":\""+modle.userId+"\"}"), new Os<ResponseBody>() {
                @Override
                public void R(String data) {
                    // If checkret fails, nothing changes. On success the model changes even when
                    // the row has moved on, so a later rebind shows the new state.
                    if(app.checkret(data)){
                        ToastUtils.showToast( "收藏成功");
                        modle.iscollect = "1";
                        if (modle == boundModle) {
                            ic =true;
                            collect.setImageResource(R.drawable.car_sc_r);
                        }
                        }
                    }
                });
	        }else app.login();
	    }

	    /**
	     * Sends user id, sale type and car id to 1008; the model, ic and icon change only after
	     * checkret accepts the reply.
	     */
	    public void 取消收藏(CarlistDataModle modle) {
	        Application app = (Application) DeviceHelper.getApplication();
	        if(app.islogin()){
                Http.getInstance().post("api/main/1008" ,Application.getMap("{\"user_id\":\""+app.user.userId+"\",\"sale_type\":\""+modle.saleType +"\",\"collect_id\":\""+modle.carId+ "\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String data) {
                        if(app.checkret(data)){
                            ToastUtils.showToast("已取消收藏");
                            modle.iscollect = "0";
                            if (modle == boundModle) {
                                ic =false;
                                collect.setImageResource(R.drawable.car_sc_h);
                            }
                        }
                    }
                });
            }else app.login();
	    }
    }

    public class TypeTwoViewHolder extends TypeAbstractViewHolder {
        public TextView titletxt;
        public ImageView carphoto;

        public TypeTwoViewHolder(View view) {
            super(view);
            titletxt = view.findViewById(R.id.my_log_item_title);

        }

        @Override
        public void bindHolder(Object object) {
            CarlistDataModle modle = (CarlistDataModle) object;
            // This holder shows the model's name field, not titleName.
            titletxt.setText(modle.name);
        }
    }


	 public class TypeThreeViewHolder extends TypeAbstractViewHolder {
        @BindView(R.id.carlist_item_title)
        TextView titletxt;
        @BindView(R.id.desc_text)
        TextView desc_text;
        @BindView(R.id.carlist_item_time)
        TextView time;
        @BindView(R.id.carlist_item_prise)
        TextView prise;
        @BindView(R.id.carlist_item_pic)
        ImageView pic;
        @BindView(R.id.collect)
        ImageView collect;


        public ImageView carphoto;

        View view;
        Boolean ic;
        CarlistDataModle boundModle;
        Realm mRealm;

        public TypeThreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            this.view = view;
        }

        @Override
        public void bindHolder(Object object) {
            // This uses the same boundModle guard as TypeOneViewHolder, so a late collect reply
            // only redraws the row that still shows its model.
            final CarlistDataModle modle = (CarlistDataModle) object;
            boundModle = modle;
            titletxt.setText(modle.titleName);



            desc_text.setText(modle.jbxxSpsj!=null&&modle.jbxxXslc!=null&&!modle.jbxxSpsj.equals("")&&!modle.jbxxXslc.equals("")?modle.jbxxSpsj.split("-")[0]+"年"+"/"+modle.jbxxXslc+"万公里":"");

            prise.setText(modle.salePrice+"万 (价格可议)");

            long timeSt = System.currentTimeMillis()/1000;
            long time = modle.modifytime!=null?Long.valueOf(modle.modifytime):timeSt;

            // The default Realm is opened for each bind and closed once the city has been used.
            mRealm = Realm.getDefaultInstance();
            Citys citys = mRealm.where(Citys.class).equalTo("code", modle.citycode).findFirst();

            // The string is built before the Realm closes because citys is read while being
            // joined; for example "2018-06", "3.2" and a city give "2018-06|3.2|" followed by that
            // city's text, and "null" when no code matches. This is the text desc_text finally
            // shows.
            String s = (modle.jbxxSpsj==null?"":modle.jbxxSpsj+"|")+(modle.jbxxXslc!=null?modle.jbxxXslc+"|":"")+citys;
            mRealm.close();


          ic = "1".equals(modle.iscollect);
            desc_text.setText(s);

            collect.setImageResource(ic?R.drawable.car_sc_r:R.drawable.car_sc_h);
            collect.setOnClickListener(v->{
                if (ic) 取消收藏(modle);
                else 收藏(modle);
            });
            Glide.with(mcontext).load(Settings.HOST + modle.coverUrl).into(pic);

            // Unlike TypeOneViewHolder, only the car id is passed to the detail screen.
            view.setOnClickListener(v -> mcontext.startActivity(new Intent(mcontext, Car_detail.class).putExtra("id",modle.carId)));
        }

        /**
         * Same request and reply handling as TypeOneViewHolder's 收藏, updating this holder's own ic
         * and icon.
         */
        public void 收藏(CarlistDataModle modle) {
            Application app = (Application) DeviceHelper.getApplication();
            if(app.islogin()){

                Http.getInstance().post("api/main/1006" ,Application.getMap("{\"user_id\":\""+app.user.userId+"\",\"sale_type\":\""+modle.saleType +"\",\"collect_id\":\""+modle.carId+"\",\"title_name\":\""+Application.jsonEscape(modle.titleName)+"\",\"cover_url\":\""+modle.coverUrl+"\",\"collect_userid\":\""+modle.userId+"\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String data) {
                        if(app.checkret(data)){ ToastUtils.showToast("收藏成功"); modle.iscollect = "1"; if (modle == boundModle) { ic =true; collect.setImageResource(R.drawable.car_sc_r);}}

                    }
                });
            }else app.login();
        }

        /**
         * Mirrors TypeOneViewHolder's 取消收藏, clearing iscollect to "0" after an accepted reply.
         */
        public void 取消收藏(CarlistDataModle modle) {
            Application app = (Application) DeviceHelper.getApplication();
            if(app.islogin()){
                Http.getInstance().post("api/main/1008" ,Application.getMap("{\"user_id\":\""+app.user.userId+"\",\"sale_type\":\""+modle.saleType +"\",\"collect_id\":\""+modle.carId+"\"}"), new Os<ResponseBody>() {
                    @Override
                    public void R(String data) {
                        if(app.checkret(data)) {ToastUtils.showToast("已取消收藏"); modle.iscollect = "0"; if (modle == boundModle) {ic =false; collect.setImageResource(R.drawable.car_sc_h);} }
                    }
                });
            }else app.login();
        }
    }
}

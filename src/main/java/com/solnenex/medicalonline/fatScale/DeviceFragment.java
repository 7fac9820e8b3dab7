/*
 * Shows the fat scale's binding state on one tab and lets the user toggle it. The label on
 * connect_tv doubles as the state: it is set from AppStateHelper.getFatIsConnect when the view is
 * built, and a tap on add_ll reads it back to choose between sending a bind request and asking to
 * confirm an unbind. Both requests go out as a "tofat_main_connect" broadcast carrying an
 * isconnect flag. The fragment never changes the flag itself; it waits for a
 * "todevice_fat_connect" broadcast, after which ConnectReceiver refreshes the label.
 */
package com.solnenex.medicalonline.fatScale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solnenex.medicalonline.util.AppStateHelper;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.MyAlertDialog;

public class DeviceFragment extends Fragment {

    private TextView connectTv;
    private View rootView;
    private ConnectReceiver connectReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_device,container,false);
        // Registered on the hosting activity rather than the fragment, so the activity holds the
        // receiver until onDestroy unregisters it through the same activity.
        IntentFilter intentFilter=new IntentFilter("todevice_fat_connect");
        connectReceiver=new ConnectReceiver();
        getActivity().registerReceiver(connectReceiver,intentFilter);
        initConnectState();
        bindAddClick();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(connectReceiver);
    }

    private void initConnectState() {
      connectTv =  rootView.findViewById(R.id.connect_tv);
      if (AppStateHelper.getFatIsConnect(getActivity())){
          connectTv.setText("解绑");
      }else {
          connectTv.setText("绑定");
      }
    }

    private void bindAddClick() {
        rootView.findViewById(R.id.add_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the label text rather than the stored flag, so whatever
                // initConnectState or ConnectReceiver last wrote decides: "绑定" sends a bind
                // request with isconnect true, and any other text opens the unbind confirmation.
                if(connectTv.getText().toString().trim().equals("绑定")){
                    Toast.makeText(getActivity(),"绑定中,请使用亲亲十月体脂秤",Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent("tofat_main_connect");
                    intent.putExtra("isconnect",true);
                    getActivity().sendBroadcast(intent);
                }else {
                    showUnbindDialog();
                }
            }
        });
    }


    /**
     * Only the confirm button sends a request (isconnect false); the cancel handler is empty.
     */
    private void showUnbindDialog() {
        MyAlertDialog alertDialog=new MyAlertDialog(getActivity()).builder().setTitle("提示")
                .setMsg("确定要解绑吗？");
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"解绑中",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent("tofat_main_connect");
                intent.putExtra("isconnect",false);
                getActivity().sendBroadcast(intent);
            }
        });
        alertDialog.show();
    }

    class  ConnectReceiver extends  BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is read 100 ms after the broadcast arrives rather than at once. The
            // no-argument Handler is tied to the thread running onReceive, which for a receiver
            // registered this way is the main thread, so the label update runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppStateHelper.getFatIsConnect(getActivity())){
                        connectTv.setText("解绑");
                    }else {
                        connectTv.setText("绑定");
                    }
                }
            },100);

        }
    }
}

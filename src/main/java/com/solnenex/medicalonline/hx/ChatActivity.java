/*
 * Opens a chat screen by copying the chat partner's and order's details from the launching Intent
 * into arguments for a new ChatFragment. The fragment is then placed in R.id.container. The chat
 * type is always passed as 1.
 */
package com.solnenex.medicalonline.hx;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

public class ChatActivity extends BaseActivity {
	String userId;
	boolean isCustomerService;
	String myCustomer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);

		// The flag defaults to false when the extra is absent, and the string is null in that
		// case.
		isCustomerService = getIntent().getBooleanExtra("isCustomerService", false);
		myCustomer = getIntent().getStringExtra("isMyCustomer");

		// The Intent must carry extras, since getExtras() is dereferenced directly here. Int keys
		// that are missing read as 0.
		userId = getIntent().getExtras().getString("userId");
		String nickName = getIntent().getExtras().getString("nickName");
		String avatar = getIntent().getExtras().getString("avatar");
		String hospital = getIntent().getExtras().getString("hospital");
		int serverTime = getIntent().getExtras().getInt("serverTime");
		int serverID = getIntent().getExtras().getInt("serverID");
		int orderid = getIntent().getExtras().getInt("orderid");

		//初始化聊天窗口
		Fragment chatFragment = new ChatFragment();
		//传入参数
		Bundle args = new Bundle();
		//是否客服角色
		args.putBoolean("isCustomerService", isCustomerService);
		// 是否为客服的客户：
		args.putString("isMyCustomer",myCustomer);
		//聊天类型
		args.putInt("chatType", 1);
		// 聊天对象id
		args.putString("userId", userId);
		// Each value is passed on under the same key it was read from, so ChatFragment reads the
		// same names.
		args.putString("nickName", nickName);
		args.putString("avatar", avatar);
		args.putString("hospital", hospital);
		args.putInt("serverTime", serverTime);
		args.putInt("serverID", serverID);
		// 订单号：
		args.putInt("orderid", orderid);

		chatFragment.setArguments(args);
		// After recreation the fragment manager restores the earlier fragment itself, so adding
		// one here again would stack a duplicate chat fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		}
	}
}

/*
 * Chat screen built on the EaseUI chat fragment for a medical app. It picks custom row views from
 * a message's "ordertype" attribute, stamps each outgoing message with sender profile attributes
 * and mirrors it to the app's backend. Text is synced at once; image and voice files are uploaded
 * first and then synced with the returned file name. For customer-service chats, setUpView starts
 * a polling loop in which refreshHandler and refreshCustomerServer reschedule each other and can
 * hand the chat over to another agent; onDestroy nulls the handler to end the loop. Voice and
 * video calls are gated on serverId and on serverTime minus the usedTime collected from EventBus
 * events.
 */
package com.solnenex.medicalonline.hx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.domain.RobotUser;
import com.hyphenate.chatuidemo.widget.EaseChatRowChildCare;
import com.hyphenate.chatuidemo.widget.EaseChatRowDoctorServer;
import com.hyphenate.chatuidemo.widget.EaseChatRowHospitalSetMeal;
import com.hyphenate.chatuidemo.widget.EaseChatRowLiveBraodcast;
import com.hyphenate.chatuidemo.widget.EaseChatRowOfflineActivity;
import com.hyphenate.chatuidemo.widget.EaseChatRowVideoPlay;
import com.hyphenate.chatuidemo.widget.EaseChatRowVoiceAnswer;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EasyUtils;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.EasemobUpload_Bean;
import com.solnenex.medicalonline.bean.HxServerTime;
import com.solnenex.medicalonline.bean.RefeshCustomServer_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.BitmapUtil;
import com.solnenex.medicalonlineapp.MainActivity;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
	/**
	 * Item ids registered in registerExtendMenuItem and matched again in onExtendMenuItemClick;
	 * the two sites must keep the same values.
	 */
	private static final int ITEM_VOICE_CALL = 13;
	private static final int ITEM_VIDEO_CALL = 14;

	// 是否为机器人
	private boolean robotChat;
	/**
	 * Set in setUpView and dereferenced by the refresh handler and every sync path, so setUpView
	 * must run before any of them.
	 */
	private UserInfo loginUser;
	/**
	 * 已经使用时间
	 */
	private int usedTime;
	/**
	 * Re-read on every extend-menu click, just before a call method uses its nickname in the call
	 * notice.
	 */
	private AllUserInfo allUserInfo;

	public ChatFragment() {
		// 该处理器创建后未被保存，也不会收到消息
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				EMMessage message = (EMMessage) msg.obj;

				String type = "+message.getChatType().name():" + message.getType().name();
				String from = "+getFrom:" + message.getFrom();
				String to = "+getTo:" + message.getTo();
				String msgId = "+getMsgId:" + message.getMsgId();
				String msgTime = "+getMsgTime:" + message.getMsgTime();

				// Backend type codes chosen here: text "1", image "2" (Base64 of a downscaled copy
				// of the local file), location "4"; any other type sends code "1" with empty
				// content.
				String messageType = "1";
				String content;
				if (message.getType().name().equals(EMMessage.Type.TXT.name())) {
					content = ((EMTextMessageBody) message.getBody()).getMessage();
				} else if (message.getType().name().equals(EMMessage.Type.IMAGE.name())) {
					content = BitmapUtil.bitmapToBase64(BitmapUtil.getSmallBitmap(((EMImageMessageBody) message.getBody()).getLocalUrl()));
					messageType = "2";
				} else if (message.getType().name().equals(EMMessage.Type.LOCATION.name())) {
					EMLocationMessageBody body = (EMLocationMessageBody) message.getBody();
					// Joined with underscores, so latitude 31.2, longitude 121.5 and address "X"
					// give "31.2_121.5_X".
					content = body.getLatitude() + "_" + body.getLongitude() + "_" + body.getAddress();
					messageType = "4";
				} else {
					messageType = "1";
					content = "";
				}

				pushMessageToServer(getActivity(), "" + loginUser.getId(), loginUser.getToken(), toChatUsername, content, messageType);
			}
		};
	}

	/**
	 * Numbers custom row types for the base adapter: 1 and 2 for sent and received voice calls, 3
	 * and 4 for video calls, 9 for recalled messages, 0 for everything else.
	 */
	private final class ChatRowProvider implements EaseCustomChatRowProvider {
		@Override
		public int getCustomChatRowTypeCount() {
			// total count of custom chat row types
			return 11;
		}

		@Override
		public int getCustomChatRowType(EMMessage message) {
			// Only text messages are checked; the call and recall flags are boolean attributes
			// that default to false when absent.
			if (message.getType() == EMMessage.Type.TXT) {
				// voice call
				if (message.getBooleanAttribute("is_voice_call", false)) {
					// A received message with is_voice_call true yields 2; the same message sent
					// by this user yields 1.
					return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1;
				} else if (message.getBooleanAttribute("is_video_call", false)) {
					return message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3;
				} else if (message.getBooleanAttribute("message_recall", false)) {
					return 9;
				}
			}
			return 0;
		}

		@Override
		public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
			// no custom chat rows are provided
			return null;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passes true to the base only when message roaming is enabled in the demo model and
		// chatType is not 3.
		return super.onCreateView(inflater, container, savedInstanceState, DemoHelper.getInstance().getModel().isMsgRoaming() && chatType != 3);
	}

	@Override
	protected void setUpView() {
		// Loaded first because the customer-service poll started just below already depends on it.
		loginUser = MyApplication.getInstance().readLoginUser();

		// The first poll fires after 10 ms; arg1 is set, but refreshHandler never reads it.
		if (isCustomerService) {
			Message message = new Message();
			message.arg1 = 0;
			refreshHandler.sendMessageDelayed(message, 10);
		}

		// Registers this fragment for the helper callbacks (message attributes, clicks, extend
		// menu) before the base view is set up.
		setChatFragmentHelper(this);
		// Robot mode turns on only when the robot list exists and contains the peer's username;
		// otherwise robotChat stays false.
		if (chatType == 1) {
			Map<String, RobotUser> robotUsers = DemoHelper.getInstance().getRobotList();
			if (robotUsers != null && robotUsers.containsKey(toChatUsername)) {
				robotChat = true;
			}
		}

		// Row chooser keyed on the "ordertype" attribute. A missing or empty code gives a plain
		// text row, and an unlisted code such as "15" falls through to the text row at the end.
		setOnSetEaseChatRowView(new EaseMessageAdapter.OnSetEaseChatRowView() {
			@Override
			public EaseChatRow getEaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {


				String msgtype = "msgtype:" + message.getStringAttribute("msgtype", "");
				String ordertype = "ordertype:" + message.getStringAttribute("ordertype", "");
				String data = "data:" + message.getStringAttribute("data", "");

				// getStringAttribute falls back to "", so an absent attribute takes the empty-code
				// branch.
				String orderTypeCode = message.getStringAttribute("ordertype", "");
				if (orderTypeCode != null && !orderTypeCode.equals("")) {

					if (orderTypeCode.equals("1") || orderTypeCode.equals("7") || orderTypeCode.equals("8") || orderTypeCode.equals("9") || orderTypeCode.equals("12") || orderTypeCode.equals("13")) {//医院套餐
						return new EaseChatRowHospitalSetMeal(context, message, position, adapter);
					} else if (orderTypeCode.equals("3")) {//线下活动
						return new EaseChatRowOfflineActivity(context, message, position, adapter);
					} else if (orderTypeCode.equals("2") || orderTypeCode.equals("5") || orderTypeCode.equals("14")) {//医生服务
						return new EaseChatRowDoctorServer(context, message, position, adapter);
					} else if (orderTypeCode.equals("4")) {//儿童保健
						return new EaseChatRowChildCare(context, message, position, adapter);
					} else if (orderTypeCode.equals("6")) {//语音答疑
						return new EaseChatRowVoiceAnswer(context, message, position, adapter);
					} else if (orderTypeCode.equals("10")) {//直播
						return new EaseChatRowLiveBraodcast(context, message, position, adapter);
					} else if (orderTypeCode.equals("11")) {//视频播放
						return new EaseChatRowVideoPlay(context, message, position, adapter);
					}
				}else {
					return new EaseChatRowText(context, message, position, adapter);
				}

				return new EaseChatRowText(context, message, position, adapter);
			}

			@Override
			public int getEaseChatRowLayout(Context context, EMMessage message) {
				// The same value, -1, is returned for every message.
				return -1;
			}
		});
		// Runs after the helper and row chooser are registered, then the title bar is configured
		// on the view it builds.
		super.setUpView();

		titleBar.setTitle(nickName);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 判断是否单页面app
				if (EasyUtils.isSingleActivity(getActivity())) {
					// 跳转至主页
					Intent intent = new Intent(getActivity(), MainActivity.class);
					startActivity(intent);
				}
				onBackPressed();
			}
		});

		// EventBus registration here pairs with the unregister in onDestroy; getUseTime only
		// receives events between the two.
		setStatusBarHeight();
		EventBus.getDefault().register(this);
	}

	/**
	 * Each message triggers one refresh request, and that request's callback posts the next
	 * message: 2 s after success, 5 s after an error or flag-0 reply. The null check matters
	 * because onDestroy nulls the field; a message already queued still arrives but makes no
	 * request. An empty hospital is sent as "0".
	 */
	Handler refreshHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (refreshHandler != null) {
				String hospitalId = "0";
				if (hospital != null && !hospital.equals("")) {
					hospitalId = hospital;
				}

				refreshCustomerServer(getActivity(), "" + loginUser.getId(), loginUser.getToken(), hospitalId, toChatUsername, isMyCustomer);
			}
		}
	};

	/**
	 * Sizes the title bar's status-bar spacer to the real status bar height, on API 19 and above
	 * only.
	 */
	private void setStatusBarHeight() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getView_title_statusHeight().getLayoutParams();
			params.height = StatusUtil.getStatusBarHeight(getActivity());
			titleBar.getView_title_statusHeight().setLayoutParams(params);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 15: 选择@的用户
		if (resultCode == Activity.RESULT_OK && requestCode == 15 && data != null) {
			String username = data.getStringExtra("username");
			inputAtUsername(username, false);
		}

	}

	@Override
	public void onSetMessageAttributes(EMMessage message) {
		// The robot attribute is added only when robotChat is true.
		if (robotChat) {
			message.setAttribute("em_robot_message", robotChat);
		}

		// Sender name and picture come from the "config" preferences; missing keys are sent as
		// empty strings.
		SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		String userPic = sp.getString("userPic", "");
		String userName = sp.getString("userName", "");

		message.setAttribute("userPic", userPic);
		message.setAttribute("userName", userName);
		// Seconds since the epoch: a clock of 12,345,678 ms gives 12,345.
		message.setAttribute("sendTime", (System.currentTimeMillis() / 1000));
		message.setAttribute("userId", MyApplication.getInstance().readLoginUser().getEasemob().getUsername());

		if (message.getType().name().equals(EMMessage.Type.TXT.name())) {
			EMTextMessageBody body = (EMTextMessageBody) message.getBody();

			String Textbody = "+Textbody:" + body.getMessage();
			String msgID = "+msgID:" + message.getMsgId();
			String username = "";
			// The doctor id is the last underscore-separated part of the peer name: "doc_42" gives
			// "42", a name without "_" is used whole, and an empty name gives "".
			if (toChatUsername != null && !toChatUsername.equals("")) {
				String[] usernames = toChatUsername.split("_");
				username = usernames[usernames.length - 1];
			}

			// Text is synced at once as type "1" with no time length.
			syncMessageToServer(getContext(), "" + loginUser.getId(), loginUser.getToken(), "1", body.getMessage(), "", username);
		} else if (message.getType().name().equals(EMMessage.Type.IMAGE.name())) {
			EMImageMessageBody body = (EMImageMessageBody) message.getBody();

			String Imagebody1 = "+Imagebody1:" + body.getRemoteUrl();
			String Imagebody2 = "+Imagebody2:" + body.getLocalUrl();
			String Imagebody3 = "+Imagebody3:" + body.thumbnailLocalPath();
			String Imagebody4 = "+Imagebody4:" + body.getThumbnailUrl();

			ArrayList<String> imgFiles = new ArrayList<String>();
			// Image and voice are not synced here; uploadChatMedia syncs them once the upload
			// returns a stored file name.
			imgFiles.add(body.getLocalUrl());

			uploadChatMedia(getContext(), imgFiles, "" + loginUser.getId(), loginUser.getToken(), EMMessage.Type.IMAGE.name(), "");

		} else if (message.getType().name().equals(EMMessage.Type.LOCATION.name())) {
			EMLocationMessageBody body = (EMLocationMessageBody) message.getBody();

			String Locationbody1 = "+Locationbody1:" + body.getAddress();
			String Locationbody2 = "+Locationbody2:" + body.getLatitude();
			String Locationbody3 = "+Locationbody3:" + body.getLongitude();

		} else if (message.getType().name().equals(EMMessage.Type.VOICE.name())) {
			EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();

			String Voicebody1 = "+Voicebody1:" + body.getRemoteUrl();
			String Voicebody2 = "+Voicebody2:" + body.getLocalUrl();
			String Voicebody3 = "+Voicebody3:" + body.getSecret();
			String Voicebody4 = "+Voicebody4:" + body.getLength();

			ArrayList<String> adioFiles = new ArrayList<String>();
			adioFiles.add(body.getLocalUrl());

			// The voice length is passed as a string so the later sync can send it as the time
			// length.
			uploadChatMedia(getContext(), adioFiles, "" + loginUser.getId(), loginUser.getToken(), EMMessage.Type.VOICE.name(), "" + body.getLength());
		}
	}

	/**
	 * Fire-and-forget: all three callbacks ignore the reply.
	 */
	private void pushMessageToServer(Context context, String userId, String token, String toUserName, String content, String messageType) {

		MedicalApiRequests.pushToServer(context, userId, token, toUserName, content, messageType, new DataCallback() {
			@Override
			public void dataSucceed(String s) {
			}

			@Override
			public void dataError(String s) {

			}

			@Override
			public void dataSucceedFlag0(String s) {
			}
		});

	}

	/**
	 * One customer-service poll. The reply may name a different agent, which triggers a handoff,
	 * or a new nickname for the title, and every callback schedules the next poll while the
	 * handler exists.
	 */
	private void refreshCustomerServer(final Context context, String userId, String token, String hospitalID, final String toUserName, final String isMyCustomer) {

		MedicalApiRequests.customerServerRefresh(context, userId, token, hospitalID, toUserName, isMyCustomer, new DataCallback() {
			@Override
			public void dataSucceed(String s) {

				// Stops the loop without rescheduling once the view is gone or onDestroy has
				// nulled the handler.
				if (titleBar == null || refreshHandler == null) {
					return;
				}

				Message message = new Message();
				// The next poll is queued before the reply is parsed, so the loop keeps its 2 s
				// pace whatever the parse finds.
				refreshHandler.sendMessageDelayed(message, 2 * 1000);

				Gson gson = new Gson();
				RefeshCustomServer_Bean refeshCustomServerBean = gson.fromJson(s, RefeshCustomServer_Bean.class);
				if (refeshCustomServerBean != null && refeshCustomServerBean.getData() != null) {

					RefeshCustomServer_Bean.DataBean refeshCustomServerBeanData = refeshCustomServerBean.getData();

					// When the server returns a non-empty username other than the current peer,
					// the chat is handed over: a toast, then this activity finishes and a new
					// ChatActivity opens for the new agent. The cast assumes the context passed in
					// is an Activity, as getActivity() supplies.
					if (refeshCustomServerBeanData.getUsername() != null && !refeshCustomServerBeanData.getUsername().equals("") &&
							!toChatUsername.equals(refeshCustomServerBeanData.getUsername())
							) {

						ToastUtil.showBottomToast("转接至" + refeshCustomServerBeanData.getNickname());
						((Activity) context).finish();

						context.startActivity(new Intent(context, ChatActivity.class).putExtra("isCustomerService", true).putExtra("userId", refeshCustomServerBeanData.getUsername()).putExtra("avatar", refeshCustomServerBeanData.getHeadpic()).putExtra("nickName", refeshCustomServerBeanData.getNickname()));
					}

					// A non-empty nickname replaces both the stored nickName and the title.
					if (refeshCustomServerBeanData.getNickname() != null && !refeshCustomServerBeanData.getNickname().equals("")) {
						nickName = refeshCustomServerBeanData.getNickname();
						titleBar.setTitle(nickName);
					}
				}

			}

			@Override
			public void dataError(String s) {
				// Errors back off to 5 s instead of the 2 s used after success.
				Message message = new Message();
				if (refreshHandler != null) {
					refreshHandler.sendMessageDelayed(message, 5 * 1000);
				}
			}

			@Override
			public void dataSucceedFlag0(String s) {
				Message message = new Message();
				if (refreshHandler != null) {
					refreshHandler.sendMessageDelayed(message, 5 * 1000);
				}
			}
		});


	}

	/**
	 * doctorId is the last part of the peer name; timeLength is only filled for voice.
	 */
	private void syncMessageToServer(final Context context, String userId, String token, String messageType, String content, String timeLength, String doctorId) {
		/**
		 * 消息类型:1:文字类,2:语音类,3:图片类
		 */


		MedicalApiRequests.syncMessage(context, userId, token, messageType, content, timeLength, doctorId, new DataCallback() {
			@Override
			public void dataSucceed(String s) {
			}

			@Override
			public void dataError(String s) {
			}

			@Override
			public void dataSucceedFlag0(String s) {
			}
		});

	}

	/**
	 * Uploads the file paths, then on success syncs the returned name: code "3" for IMAGE, or code
	 * "2" for VOICE along with the length. A failed or empty upload reply syncs nothing.
	 */
	private void uploadChatMedia(final Context context, ArrayList<String> picPaths, String userId, String token, final String messageType, final String timeLength) {
		MedicalApiRequests.easemobUpload(context, picPaths, userId, token, new DataCallback() {
			@Override
			public void dataSucceed(String s) {
				Gson gson = new Gson();
				EasemobUpload_Bean easemobUpload_bean = gson.fromJson(s, EasemobUpload_Bean.class);

				if (easemobUpload_bean != null && easemobUpload_bean.getData() != null) {

					String username = "";
					if (toChatUsername != null && !toChatUsername.equals("")) {
						String[] usernames = toChatUsername.split("_");
						username = usernames[usernames.length - 1];
					}

					// The stored file name sits two data levels deep in the upload reply.
					String name = easemobUpload_bean.getData().getData().getName();

					if (messageType.equals(EMMessage.Type.IMAGE.name())) {
						syncMessageToServer(getContext(), "" + loginUser.getId(), loginUser.getToken(), "3", name, "", username);
					} else if (messageType.equals(EMMessage.Type.VOICE.name())) {
						syncMessageToServer(getContext(), "" + loginUser.getId(), loginUser.getToken(), "2", name, timeLength, username);
					}
				}
			}

			@Override
			public void dataError(String s) {

			}

			@Override
			public void dataSucceedFlag0(String s) {

			}
		});
	}


	/**
	 * Has an empty body, so the customer-service branches in sendMessage and resendMessage add
	 * nothing beyond the base send.
	 */
	private void forwardToCustomerService(EMMessage message) {
	}

	/**
	 * make a voice call
	 */
	protected void startVoiceCall() {
		// serverId 5 or 1 blocks voice calls outright; serverId 2 needs time left, so serverTime
		// 600 with usedTime 600 gives 0 and is refused. Any other serverId skips both checks.
		if (serverId == 5 || serverId == 1) {
			Toast.makeText(getActivity(), "请先购买此服务!", Toast.LENGTH_SHORT).show();
			return;
		} else if (serverId == 2) {
			if ((serverTime - usedTime) <= 0) {
				Toast.makeText(getActivity(), "服务已完成,请再次购买!", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		if (!EMClient.getInstance().isConnected())
			Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
		else {
			// A text notice naming the caller is sent before the call screen opens; that screen
			// receives the remaining time, not the full serverTime.
			sendMessage(EMMessage.createTxtSendMessage("来自" + allUserInfo.getNickname() + "的语音", toChatUsername));
			startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername).putExtra("nickName", nickName).putExtra("avatar", avatar).putExtra("hospital", hospital).putExtra("orderid", orderId).putExtra("serverTime", (serverTime - usedTime)).putExtra("isComingCall", false));

			inputMenu.hideExtendMenuContainer();
		}
	}

	/**
	 * make a video call
	 */
	protected void startVideoCall() {
		// Mirror of the voice check: serverId 2 or 1 blocks video, and serverId 5 needs serverTime
		// - usedTime above 0.
		if (serverId == 2 || serverId == 1) {
			Toast.makeText(getActivity(), "请先购买此服务!", Toast.LENGTH_SHORT).show();
			return;
		} else if (serverId == 5) {
			if ((serverTime - usedTime) <= 0) {
				Toast.makeText(getActivity(), "服务已完成,请再次购买!", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		if (!EMClient.getInstance().isConnected())
			Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
		else {
			sendMessage(EMMessage.createTxtSendMessage("来自" + allUserInfo.getNickname() + "的视频", toChatUsername));
			startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername).putExtra("nickName", nickName).putExtra("avatar", avatar).putExtra("hospital", hospital).putExtra("orderid", orderId).putExtra("serverTime", serverTime - usedTime).putExtra("isComingCall", false));
			inputMenu.hideExtendMenuContainer();
		}
	}

	@Override
	public void onAvatarLongClick(String username) {
		// A long press on an avatar inserts an @ mention of that user.
		inputAtUsername(username);
	}

	@Override
	public boolean onMessageBubbleClick(EMMessage message) {
		// 消息框点击事件
		return false;
	}

	@Override
	public void onAvatarClick(String username) {
		// 头像点击事件
	}

	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {
		// Refreshed before each click so the call notice uses the current nickname.
		allUserInfo = MyApplication.getInstance().readAllUserInfo();

		switch (itemId) {
		case ITEM_VIDEO_CALL:
			startVideoCall();
			break;
		case ITEM_VOICE_CALL:
			startVoiceCall();
			break;
		}
		// Returns false for every item, handled or not.
		return false;
	}

	@Override
	public void onEnterToChatDetails() {
	}

	@Override
	public void onMessageBubbleLongClick(EMMessage message) {

	}

	@Override
	public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
		return new ChatRowProvider();
	}

	@Override
	protected void registerExtendMenuItem() {
		super.registerExtendMenuItem();
		// Call items are added to the extend menu only when chatType is 1.
		if (chatType == 1) {
			inputMenu.registerExtendMenuItem(R.string.attach_voice_call, com.solnenex.medicalonlineapp.R.drawable.em_chat_voice_call_selector, ITEM_VOICE_CALL, extendMenuItemClickListener);
			inputMenu.registerExtendMenuItem(R.string.attach_video_call, com.solnenex.medicalonlineapp.R.drawable.em_chat_video_call_selector, ITEM_VIDEO_CALL, extendMenuItemClickListener);
		}
	}

	@Override
	public void resendMessage(final EMMessage message) {
		super.resendMessage(message);
		if (isCustomerService) {
			forwardToCustomerService(message);
		}

	}

	@Override
	protected void sendMessage(final EMMessage message) {
		// The base send runs first, then the customer-service step.
		super.sendMessage(message);
		if (isCustomerService) {
			forwardToCustomerService(message);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulling the handler ends the poll loop, since its callbacks and handleMessage all check
		// the field before scheduling or requesting.
		EventBus.getDefault().unregister(this);

		refreshHandler = null;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getUseTime(HxServerTime useTime) {
		// Each event's value is added on the main thread; events carrying 30 and 45 raise usedTime
		// by 75.
		int useTimeInt = useTime.getRemainTime();
		usedTime += useTimeInt;
	}

}

package com.hyphenate.chat.adapter.message;

/**
 * TextMessageBody
 * 
 */
public class EMATextMessageBody extends EMAMessageBody {
	private EMATextMessageBody(){
		nativeInit("");
	};

	/**
	 * constructor
	 * 
	 * @param text 
	 *             text content
	 */
	public EMATextMessageBody(String text) {
		nativeInit(text);
	}
	/**
	 * constructor
	 *
	 * @param textMessageBody
	 *             text message body to copy
	 */
	public EMATextMessageBody(EMATextMessageBody textMessageBody) {
		nativeInit(textMessageBody);
	}

	/**
	 * get message content
	 * @return text content
	 */
	public String text(){
		// Read from native state on every call; no copy of the text is kept in Java.
		return nativeText();
	}

	native void nativeInit(String text);
    native void nativeInit(EMATextMessageBody textMessageBody);
    native String nativeText();

	@Override
	public void finalize() throws Throwable {
		// Runs at garbage collection; frees this body's native state before EMAMessageBody
		// finalizes its own.
		nativeFinalize();
		super.finalize();
	}

	native void nativeFinalize();
}

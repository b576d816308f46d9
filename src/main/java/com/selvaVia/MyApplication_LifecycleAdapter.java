/*
 * Forwards lifecycle events to MyApplication. The onAny pass is ignored, and only ON_START calls
 * receiver.onMoveToForeground(), unless a supplied MethodCallsLogger declines that call. Every
 * other event does nothing.
 */
package com.selvaVia;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
	final MyApplication receiver;

	MyApplication_LifecycleAdapter(MyApplication receiver) {
		this.receiver = receiver;
	}

	@Override
	public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean _onAny,
			MethodCallsLogger logger) {
		final boolean _hasLogger = logger != null;
		if (_onAny) {
			return;
		}
		if (event == Lifecycle.Event.ON_START) {
			if (!_hasLogger || logger.approveCall("onMoveToForeground", 1)) {
				receiver.onMoveToForeground();
			}
		}
	}
}

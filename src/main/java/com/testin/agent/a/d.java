/*
 * Handles uncaught exceptions and reports crashes, either blocking until the report finishes or
 * without waiting. A single instance is kept in b. Both reporting entry points start a worker
 * object that carries the crash type and messages. The private report method builds a JSON array
 * from the new crash and any cached entry, posts it, and passes the crash to
 * com.testin.agent.e.a.a whenever sending is skipped or fails. The flag e marks that a report has
 * finished: the blocking path waits on it, and an uncaught exception arriving after that kills the
 * process.
 */
package com.testin.agent.a;

import android.content.Context;
import android.text.TextUtils;

import com.testin.agent.BugoutUncaughtExceptionHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class d implements Thread.UncaughtExceptionHandler {
	
	private static d b;
	
	Context d_2;

	private Thread.UncaughtExceptionHandler c_3;
	public static BugoutUncaughtExceptionHandler a_3;
	
	boolean e = false;
	boolean f = false;
	
	
	private d(Context context) {
		this.d_2 = context;
		// Keeps the handler that was the default when the singleton was made, so uncaughtException
		// can pass the crash on to it.
		c_3 = Thread.getDefaultUncaughtExceptionHandler();
	}
	
	
	/**
	 * Only the first call's context is kept; later calls return the same instance whatever context
	 * they pass.
	 */
	public static d a(Context context) {
		if (b == null) {
			b = new d(context);
		}
		return b;
	}


	// Lets the report threads reach the private report method
	static void access$3100(d handler, com.testin.agent.b.a data) {
		handler.a(data);
	}
	
	
	private void a(com.testin.agent.b.a data) {
		com.testin.agent.c.m submitCrashData = new com.testin.agent.c.m();
		com.testin.agent.b.c localCache = new com.testin.agent.b.c(d_2);
		com.testin.agent.c.m cachedSubmitData = localCache.b();
		

		// Sending is skipped when e.c.a(d_2) is false, or when g.h() is false and only-Wi-Fi
		// reporting is on. In that case the crash goes to e.a.a, and e is still set so a waiting
		// caller stops.
		if (!com.testin.agent.e.c.a(d_2) || (!com.testin.agent.e.g.h() && h.a.isReportOnlyWifi())) {

			com.testin.agent.e.a.a(d_2, data);
			e = true;

			return;
		}
		
		//construct a request with submit-crash data
		switch (Integer.valueOf(data.c())) {
		// Type "10" tags the entry "submit" and "11" tags it "exception". Any other type leaves
		// both fields unset.
		case 10:
			submitCrashData.a("submit");
			submitCrashData.b(com.testin.agent.e.a.a(data));
		
			break;
		case 11:
			submitCrashData.a("exception");
			submitCrashData.b(com.testin.agent.e.a.b(data));
			
			break;
		}
		
		//construct a data-array contains local-cached/submit-crash data
		JSONArray reqData = new JSONArray();
		reqData.put(submitCrashData.a());
		// A cached entry, if any, is sent in the same request after the new crash.
		if (cachedSubmitData != null) {
			reqData.put(cachedSubmitData.a());
		}
		
		try {
			com.testin.agent.e.g.a((Long) null);
			int fbtime = com.testin.agent.e.d.f(d_2);
			

			//send reqData to server
			String url = com.testin.agent.e.c.a("/cpi/crash");
			String response = k.a(url, reqData.toString(), "submore", fbtime);
			
			// An empty response, a nonzero "en", or any exception all pass the crash to e.a.a.
			if (TextUtils.isEmpty(response)) {
				com.testin.agent.e.a.a(d_2, data);
			} else {

				JSONObject respData = new JSONObject(response);
				switch (respData.getInt("en")) {
				case 0:
					// With "en" equal to 0 the cached entry gets localCache.a(-1); otherwise it
					// gets localCache.b(-1).
					if (cachedSubmitData != null) {
						localCache.a(-1);
					}
					break;
				default:
					com.testin.agent.e.a.a(d_2, data);
					if (cachedSubmitData != null) {
						localCache.b(-1);
					}
					break;
				}
			}
		} catch (Exception ex) {

			com.testin.agent.e.a.a(d_2, data);
			a(ex);			
		} finally {
			// Set in finally so the busy-wait in the blocking reporter ends on every path through
			// the try.
			e = true;
		}
	}
	
	
	/**
	 * Report Crash synchronously, in other words, it's blocked until the report is done.
	 */
	public void a(final int crashType, final String crashMsg, final String extraMsg) {
		// With no context nothing can be reported, so the failure itself is sent through the
		// static a(Exception) instead.
		if (d_2 == null) {
			a(new Exception("mContext is null"));
			return;
		}
		
		com.testin.agent.e.g.a((Long) null);

		new e(this, crashType, crashMsg, extraMsg).start();
		
		// Polls every millisecond until the report method sets e, so the caller blocks for the
		// whole network round trip.
		while (!e) {
			try {
				Thread.sleep(1);
			} catch (Exception ex) {

				a(ex);
			}
		}
	}
	
	
	/**
	 * Report Crash asynchronously
	 */
	public void b(final int crashType, final String crashMsg, final String extraMsg) {
		// Returns quietly when there is no context or when f is set.
		if (d_2 == null || f) {
			return;
		}
		
		com.testin.agent.e.g.a((Long) null);

		new f(this, crashType, crashMsg, extraMsg).start();

	}
	
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (e) {
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			a(0, com.testin.agent.e.g.a(ex), "");
		}
		
		// When a_3 is set, it gets the crash after a 2-second pause; otherwise the earlier default
		// handler receives it.
		if (a_3 != null) {
			try {
				Thread.sleep(2000);
			} catch (Exception error) {
				a(error);
			}
			a_3.bugoutUncaughtException();
		} else if (c_3 != null) {
			c_3.uncaughtException(thread, ex);
		}
	}


	/**
	 * Sends the error under key "et" with the "sdkcatch" tag and 30000 as the last argument. Every
	 * exception inside is swallowed, so reporting one failure cannot raise another.
	 */
	public static void a(Exception error) {

		try {
			if (!com.testin.agent.e.g.h() && h.a.isReportOnlyWifi()) {
				return;
			}
			JSONObject data = new JSONObject();
			data.put("et", com.testin.agent.e.g.a(error));
			String content = data.toString();
			
			if (com.testin.agent.e.c.a(h.b)) {
				String requestURL = com.testin.agent.e.c.a("/cpi/crash");
				k.a(requestURL, content,
						"sdkcatch", 30000);
			}
		} catch (Exception ex) {
		}
	}

}

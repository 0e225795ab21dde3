/*
 * Adapts each question-and-answer request in IAskAction onto an AskApiImpl call and converts its
 * callback for the caller. Every method sends CoreConstants.TOKEN as read at call time plus its
 * own arguments, and the paged ones also send the shared page and rp fields. Each anonymous
 * IApiCallbackListener then routes the outcome: a response with code 0 goes to onSuccess whole,
 * any other code goes to onFailure as a string with an empty message, and API failures pass
 * through unchanged. The only mutable state is page and rp, so callers set those before starting a
 * request.
 */
package com.velsatia.zgxy.core.ask;

import android.content.Context;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.ask.AskApiImpl;
import com.velsatia.zgxy.api.ask.IAskApi;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.AskCatalogApiResponse;
import com.velsatia.zgxy.model.api.AskPreSaveQuestionApiResponse;
import com.velsatia.zgxy.model.api.AskQuestionListApiResponse;
import com.velsatia.zgxy.model.api.AskWhoUserApiResponse;
import com.velsatia.zgxy.model.app.ask.KnowQuestionDetailEntity;

import java.io.File;
import java.util.Map;

public class AskActionImpl implements IAskAction {

	private Context mContext;
	/**
	 * Created once in the constructor and reused by every request method.
	 */
	private IAskApi mIAskApi;

	/**
	 * Current page sent by every list call, getKnowQuestionDetails and getAskWhoList; it is public
	 * so callers can advance it before the next request, e.g. set it to 2 and call
	 * getKnowQuestionListForAll again.
	 */
	public int page = 1;
	/**
	 * Sent beside page on the same calls; defaults to 10 and, like page, is read when each request
	 * starts rather than fixed at construction.
	 */
	public int rp = 10;
	
	public AskActionImpl(Context context) {
		this.mContext = context;
		this.mIAskApi = new AskApiImpl();
	}

	@Override
	public void getKnowQuestionListForAll(final IActionCallbackListener listener) {
		// The token is read straight from CoreConstants.TOKEN with no reload from preferences as
		// in CourseActionImpl, so whatever value it holds now is what gets sent.
		mIAskApi.getKnowQuestionListForAll(CoreConstants.TOKEN, this.page,
				this.rp,
				new IApiCallbackListener<AskQuestionListApiResponse>() {
					@Override
					public void onSuccess(AskQuestionListApiResponse response) {
						// A null response produces no callback at all. A response whose code is
						// not 0 is passed to onFailure with that code.
						if (listener != null && response != null) {
							if (response.getCode() == 0) {
								listener.onSuccess(response);
							} else {
								listener.onFailure(String.valueOf(response.getCode()), "");
							}
						}
					}

					@Override
					public void onFailure(String errorCode, String msg) {
						// Unlike the code branch above, the API's own errorCode and msg are
						// forwarded unchanged here.
						if (listener != null) {
							listener.onFailure(errorCode, msg);
						}
					}
				});
	}

	@Override
	public void getKnowQuestionListForMyProvide(
			final IActionCallbackListener listener) {
		// Same routing as getKnowQuestionListForAll; only the API method called differs.
		mIAskApi.getKnowQuestionListForMyProvide(CoreConstants.TOKEN,
				this.page, this.rp,
				new IApiCallbackListener<AskQuestionListApiResponse>() {
					@Override
					public void onSuccess(AskQuestionListApiResponse response) {
						// The listener is checked inside the callback, not before the request, so
						// a null listener still sends the request and the result is dropped.
						if (listener != null && response != null) {
							if (response.getCode() == 0) {
								listener.onSuccess(response);
							} else {
								// Example: a response with code 3 reaches the caller as
								// onFailure("3", "").
								listener.onFailure(String.valueOf(response.getCode()), "");
							}
						}
					}

					@Override
					public void onFailure(String errorCode, String msg) {
						if (listener != null) {
							listener.onFailure(errorCode, msg);
						}
					}
				});
	}

	@Override
	public void getKnowQuestionListForMyAnswer(
			final IActionCallbackListener listener) {
		mIAskApi.getKnowQuestionListForMyAnswer(CoreConstants.TOKEN, this.page,
				this.rp,
				new IApiCallbackListener<AskQuestionListApiResponse>() {
					@Override
					public void onSuccess(AskQuestionListApiResponse response) {
						if (listener != null && response != null) {
							if (response.getCode() == 0) {
								listener.onSuccess(response);
							} else {
								listener.onFailure(String.valueOf(response.getCode()), "");
							}
						}
					}

					@Override
					public void onFailure(String errorCode, String msg) {
						if (listener != null) {
							listener.onFailure(errorCode, msg);
						}
					}
				});
	}

	@Override
	public void getKnowQuestionListForSolved(
			final IActionCallbackListener listener) {
		// All list methods share one page and rp, so switching lists without resetting page
		// requests that same page number of the new list.
		mIAskApi.getKnowQuestionListForSolved(CoreConstants.TOKEN, this.page,
				this.rp,
				new IApiCallbackListener<AskQuestionListApiResponse>() {
					@Override
					public void onSuccess(AskQuestionListApiResponse response) {
						if (listener != null && response != null) {
							if (response.getCode() == 0) {
								listener.onSuccess(response);
							} else {
								listener.onFailure(String.valueOf(response.getCode()), "");
							}
						}
					}

					@Override
					public void onFailure(String errorCode, String msg) {
						if (listener != null) {
							listener.onFailure(errorCode, msg);
						}
					}
				});
	}

	@Override
	public void getKnowQuestionListForPending(
			final IActionCallbackListener listener) {
		// Same code-0 routing as the other list methods.
		mIAskApi.getKnowQuestionListForPending(CoreConstants.TOKEN, this.page,
				this.rp,
				new IApiCallbackListener<AskQuestionListApiResponse>() {
					@Override
					public void onSuccess(AskQuestionListApiResponse response) {
						if (listener != null && response != null) {
							if (response.getCode() == 0) {
								listener.onSuccess(response);
							} else {
								listener.onFailure(String.valueOf(response.getCode()), "");
							}
						}
					}

					@Override
					public void onFailure(String errorCode, String msg) {
						if (listener != null) {
							listener.onFailure(errorCode, msg);
						}
					}
				});
	}
	
	@Override
	public void getKnowQuestionListForSearch(String keyword, final IActionCallbackListener listener) {
		// Uses the general getKnowQuestionList call with the fixed type string "ALL" plus the
		// keyword instead of a dedicated search method; keyword is forwarded exactly as given.
		mIAskApi.getKnowQuestionList(CoreConstants.TOKEN,"ALL",keyword, this.page, this.rp, new IApiCallbackListener<AskQuestionListApiResponse>() {
			@Override
			public void onSuccess(AskQuestionListApiResponse response) {
				if (listener != null && response != null) {
					if (response.getCode() == 0) {
						listener.onSuccess(response);
					} else {
						listener.onFailure(String.valueOf(response.getCode()), "");
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				if (listener != null) {
					listener.onFailure(errorCode, msg);
				}
			}
		});
	}

	@Override
	public void getKnowQuestionDetails(int id,
			final IActionCallbackListener listener) {
		// Besides the id, the current page and rp are also sent, so the detail request depends on
		// the same shared paging state as the lists.
		mIAskApi.getKnowQuestionDetails(CoreConstants.TOKEN, id, this.page, this.rp, new  IApiCallbackListener<KnowQuestionDetailEntity>() {
			@Override
			public void onSuccess(KnowQuestionDetailEntity response) {
				if (listener != null && response != null) {
					if (response.getCode() == 0) {
						listener.onSuccess(response);
					} else {
						listener.onFailure(String.valueOf(response.getCode()), "");
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				if (listener != null) {
					listener.onFailure(errorCode, msg);
				}
			}
		});
	}

	@Override
	public void deleteAnswer(int questionId, int answerId, final IActionCallbackListener listener) {
		// Both ids are forwarded unchecked; a non-zero code in the plain ApiResponse is reported
		// through onFailure just like the list calls.
		mIAskApi.deleteAnswer(CoreConstants.TOKEN, questionId, answerId, new  IApiCallbackListener<ApiResponse>() {

			@Override
			public void onSuccess(ApiResponse response) {
				if (listener != null && response != null) {
					if (response.getCode() == 0) {
						listener.onSuccess(response);
					} else {
						listener.onFailure(String.valueOf(response.getCode()), "");
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				if (listener != null) {
					listener.onFailure(errorCode, msg);
				}
			}
		});
	}

	@Override
	public void deleteQuestion(int questionId, final IActionCallbackListener listener) {
		// questionId is forwarded as given; on code 0 the caller receives the full ApiResponse.
		mIAskApi.deleteQuestion(CoreConstants.TOKEN, questionId, new  IApiCallbackListener<ApiResponse>() {

			@Override
			public void onSuccess(ApiResponse response) {
				if (listener != null && response != null) {
					if (response.getCode() == 0) {
						listener.onSuccess(response);
					} else {
						listener.onFailure(String.valueOf(response.getCode()), "");
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				if (listener != null) {
					listener.onFailure(errorCode, msg);
				}
			}
		});
	}

	@Override
	public void saveQuestion(String title, int goldCoins, int catalogId, String toUserIds, Map<String, File> files, final IActionCallbackListener listener) {
		// Every argument, including the files map and the toUserIds string, goes to the API
		// unchanged; no validation or formatting happens here.
		mIAskApi.saveQuestion(CoreConstants.TOKEN, title, goldCoins, catalogId, toUserIds, files, new  IApiCallbackListener<ApiResponse>() {

			@Override
			public void onSuccess(ApiResponse response) {
				if (listener != null && response != null) {
					if (response.getCode() == 0) {
						listener.onSuccess(response);
					} else {
						listener.onFailure(String.valueOf(response.getCode()), "");
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				if (listener != null) {
					listener.onFailure(errorCode, msg);
				}
			}
		});
	}

	@Override
	public void getQuestionCatalog(int type, final IActionCallbackListener listener) {
		// The caller's type (named askMode in IAskAction) is passed straight through as the
		// catalog type.
		mIAskApi.getQuestionCatalog(CoreConstants.TOKEN, type, new  IApiCallbackListener<AskCatalogApiResponse>() {

			@Override
			public void onSuccess(AskCatalogApiResponse response) {
				if (listener != null && response != null) {
					if (response.getCode() == 0) {
						listener.onSuccess(response);
					} else {
						listener.onFailure(String.valueOf(response.getCode()), "");
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				if (listener != null) {
					listener.onFailure(errorCode, msg);
				}
			}
		});
	}

	@Override
	public void saveAnswer(int questionId, String content, Map<String, File> files, final IActionCallbackListener listener) {
		// Like saveQuestion, content and files are forwarded as given; success means only that the
		// returned code was 0.
		mIAskApi.saveAnswer(CoreConstants.TOKEN, questionId, content, files, new  IApiCallbackListener<ApiResponse>() {

			@Override
			public void onSuccess(ApiResponse response) {
				if (listener != null && response != null) {
					if (response.getCode() == 0) {
						listener.onSuccess(response);
					} else {
						listener.onFailure(String.valueOf(response.getCode()), "");
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				if (listener != null) {
					listener.onFailure(errorCode, msg);
				}
			}
		});
	}

	@Override
	public void saveQuestionAddText(int questionId, String text, final IActionCallbackListener listener) {
		// text is sent as is with the question id; the same code-0 rule decides success.
		mIAskApi.saveQuestionAddText(CoreConstants.TOKEN, questionId, text, new  IApiCallbackListener<ApiResponse>() {

			@Override
			public void onSuccess(ApiResponse response) {
				if (listener != null && response != null) {
					if (response.getCode() == 0) {
						listener.onSuccess(response);
					} else {
						listener.onFailure(String.valueOf(response.getCode()), "");
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				if (listener != null) {
					listener.onFailure(errorCode, msg);
				}
			}
		});
	}

	@Override
	public void setBestAnswer(int questionId, int answerId, final IActionCallbackListener listener) {
		// Holds no paging or local state; the outcome depends only on the returned code.
		mIAskApi.setBestAnswer(CoreConstants.TOKEN, questionId, answerId, new  IApiCallbackListener<ApiResponse>() {

			@Override
			public void onSuccess(ApiResponse response) {
				if (listener != null && response != null) {
					if (response.getCode() == 0) {
						listener.onSuccess(response);
					} else {
						listener.onFailure(String.valueOf(response.getCode()), "");
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				if (listener != null) {
					listener.onFailure(errorCode, msg);
				}
			}
		});
	}

	@Override
	public void preSaveQuestion(final IActionCallbackListener listener) {
		// Sends only the token; on code 0 the AskPreSaveQuestionApiResponse is handed to the
		// caller whole.
		mIAskApi.preSaveQuestion(CoreConstants.TOKEN, new  IApiCallbackListener<AskPreSaveQuestionApiResponse>() {

			@Override
			public void onSuccess(AskPreSaveQuestionApiResponse response) {
				if (listener != null && response != null) {
					if (response.getCode() == 0) {
						listener.onSuccess(response);
					} else {
						listener.onFailure(String.valueOf(response.getCode()), "");
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				if (listener != null) {
					listener.onFailure(errorCode, msg);
				}
			}
		});
	}

	@Override
	public void getAskWhoList(String key, final IActionCallbackListener listener) {
		// Here rp is passed before page, the reverse of the order used by the list methods,
		// alongside the search key.
		mIAskApi.getAskWhoList(CoreConstants.TOKEN, key, rp,page, new  IApiCallbackListener<AskWhoUserApiResponse>() {

			@Override
			public void onSuccess(AskWhoUserApiResponse response) {
				if (listener != null && response != null) {
					if (response.getCode() == 0) {
						listener.onSuccess(response);
					} else {
						listener.onFailure(String.valueOf(response.getCode()), "");
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				if (listener != null) {
					listener.onFailure(errorCode, msg);
				}
			}
		});
	}
	
}

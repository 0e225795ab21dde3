package com.velsatia.zgxy.core.ask;

import com.velsatia.zgxy.core.IActionCallbackListener;

import java.io.File;
import java.util.Map;

/**
 * 问答模块 Action
 */
public interface IAskAction {
	/**
	 * 获取知识列表
	 */
	public void getKnowQuestionListForAll(IActionCallbackListener listener);

	/**
	 * 获取我的提问 
	 */
	public void getKnowQuestionListForMyProvide(IActionCallbackListener listener);
	
	/**
	 * 获取我的解答 
	 */
	public void getKnowQuestionListForMyAnswer(IActionCallbackListener listener);
	
	/**
	 * 获取已解决 
	 */
	public void getKnowQuestionListForSolved(IActionCallbackListener listener);
	
	/**
	 * 获取待解决 
	 */
	public void getKnowQuestionListForPending(IActionCallbackListener listener);
	
	
	/**
	 * 搜索问题列表
	 */
	public void getKnowQuestionListForSearch(String keyword, IActionCallbackListener listener);
	
	/**
	 * 根据ID获取详情
	 * @param questionId
	 * @param listener
	 */
	public void getKnowQuestionDetails(int questionId, IActionCallbackListener listener);
	
	/**
	 * 删除回答
	 * @param questionId 问题的ID
	 * @param answerId  回答的ID
	 * @param listener 回调
	 */
	public void deleteAnswer(int questionId, int answerId, IActionCallbackListener listener);
	
	
	/**
	 * 删除问题
	 * @param questionId 问题的ID
	 * @param listener 回调
	 */
	public void deleteQuestion(int questionId, IActionCallbackListener listener);
	
	
	/**
	 * 提交问题
	 * @param title
	 * @param goldCoins
	 * @param catalogId
	 * @param toUserIds
	 * @param files
	 * @param listener
	 */
	public void saveQuestion(String title, int goldCoins, int catalogId, String toUserIds, Map<String, File> files, final IActionCallbackListener listener);
	
	/**
	 * 获取问题分类
	 */
	public void getQuestionCatalog(int askMode, final IActionCallbackListener listener);
	
	/**
	 * 提交回答
	 * @param questionId
	 * @param content
	 * @param files
	 * @param listener
	 */
	public void saveAnswer(int questionId, String content, Map<String, File> files, final IActionCallbackListener listener);
	
	/**
	 * 提交追问
	 * @param questionId
	 * @param text
	 * @param listener
	 */
	public void saveQuestionAddText(int questionId, String text, final IActionCallbackListener listener);
	
	
	/**
	 * 设置为最佳答案
	 * @param questionId
	 * @param answerId
	 * @param listener
	 */
	public void setBestAnswer(int questionId, int answerId, final IActionCallbackListener listener);
	
	/**
	 * 预提问
	 * @param listener
	 */
	public void preSaveQuestion(final IActionCallbackListener listener);
	
	
	/**
	 * 搜索可询问的用户
	 * @param key
	 * @param listener
	 */
	public void getAskWhoList(String key, final IActionCallbackListener listener);
	
}

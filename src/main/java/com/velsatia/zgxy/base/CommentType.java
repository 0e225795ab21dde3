package com.velsatia.zgxy.base;

/**
 * Three levels of comment nesting: a post, a reply to it, and a reply to a reply.
 */
public enum CommentType {
	COMMENT, //跟帖
	COMMENT_REPLY, //跟帖的回复
	REPLY //对回复的回复
}

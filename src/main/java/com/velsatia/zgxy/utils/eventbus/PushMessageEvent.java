package com.velsatia.zgxy.utils.eventbus;

/**
 * Empty class with no members, so only its type can carry meaning.
 */
public class PushMessageEvent {
}

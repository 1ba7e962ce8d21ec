package com.nd.android.coresdk.message.search.builder;

/**
 * The options of a message search: one conversation or all, local index or server, older than a
 * time, page size and start, and a filter of the results.
 */
public interface ISearch<T, F> {
    T inConversation(String conversationId);

    T fromServer();

    T before(long time);

    T limit(int limit);

    T offset(long offset);

    T filter(F filter);
}

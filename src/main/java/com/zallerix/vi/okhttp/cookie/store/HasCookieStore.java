/*
 * Marks an object that can hand out its CookieStore.
 */
package com.zallerix.vi.okhttp.cookie.store;

public interface HasCookieStore
{
    CookieStore getCookieStore();
}

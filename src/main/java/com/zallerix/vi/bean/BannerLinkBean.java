package com.zallerix.vi.bean;

/** The card just received from the recommended banner: {data: {id, name, advertisement3}}, the
 * shape of LinkBean. */
public class BannerLinkBean extends LinkBean {
}

// Stand-in for the Baidu location SDK's LocationClientOption: the stand-in client has no options.
package com.baidu.location;

public class LocationClientOption {
}

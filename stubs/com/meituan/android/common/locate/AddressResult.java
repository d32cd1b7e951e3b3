// Stand-in for the locate SDK's AddressResult (missing from the tree): the reverse-geocoded address LocationAddressCache keeps per location; its fields are filled by the geocoders, which stay out of the build.
package com.meituan.android.common.locate;

public class AddressResult {
}

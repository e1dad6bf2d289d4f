/* Stand-in for the ad SDK's feed ad loader: the project declares one and never uses it. */
package com.xiaomi.ad.mediation.feedad;

public class MMAdFeed {
}

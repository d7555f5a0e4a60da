/*
 * Fans the activity lifecycle out to whichever ad networks are held in static fields, and steps a
 * static fallback index to choose the next network for a container. Because fallbackIndex and the
 * networks are static, every instance shares them, so resetFallbackIndex on one instance affects
 * the next getNextFallbackNetwork call on any other. A chosen network is marked loaded, given this
 * manager as its listener, and asked to fill the view in the container whose id equals its layout
 * id.
 */
package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.view.View;

/**
 * Forwards activity lifecycle events to the ad networks and picks the next
 * fallback ad network when one is requested.
 */
public final class FallbackAdManager implements FallbackListener
{
	/**
	 * With debugA false, maxFallbackIndex resolves to 9 and the fallback loop cannot stop at a
	 * network.
	 */
	private static final boolean debugA;
	private static final boolean debugB;
	private static int slotC;
	private static int slotD;
	private static int slotE;
	private static int slotF;
	private static int slotG;
	private static int slotH;
	private static int slotI;
	private static int slotJ;
	private static int slotK;
	private static int slotL;
	private static int slotM;
	private static int slotN;
	private static int slotO;
	private static int slotP;
	private static int slotQ;
	private static int slotR;
	private static int slotS;
	private static int slotT;
	private static int slotU;
	private static int slotV;
	private static int slotW;
	private static int slotX;
	private static int slotY;
	private static int slotZ;
	private static int slotA2;
	private static int slotB2;
	private static int slotC2;
	private static int slotD2;
	private static boolean flagE;
	/**
	 * Last index handed out. getNextFallbackNetwork advances it by exactly one per call with a
	 * non-null container, before the search, so the stored value does not follow the loop's
	 * further increments.
	 */
	private static int fallbackIndex;
	private static final int maxFallbackIndex;
	/**
	 * Each network field may be null, and the dispatch methods skip null ones; leadBoltAdNetwork
	 * is created lazily when it is chosen as a fallback.
	 */
	private static AdNetworkA adNetworkA;
	private static NullAdNetworkB adNetworkB;
	private static StubAdNetwork stubAdNetwork;
	private static AdNetworkD adNetworkD;
	private static AdNetworkE adNetworkE;
	private static LeadBoltAdNetwork leadBoltAdNetwork;
	private static LifecycleAdNetwork lifecycleAdNetwork;
	private static AdNetworkG adNetworkG;
	private static NoneAdNetwork noneAdNetwork;
	private static NullAdNetwork nullAdNetwork;
	private static NoneAdNetworkB noneAdNetworkB;
	private static AdNetworkJ adNetworkJ;
	private static AdNetworkK adNetworkK;
	private static NoneAdNetworkC noneAdNetworkC;

	static {
		debugA = false;
		debugB = false;
		fallbackIndex = 0;
		// Math.max(0, 9) gives 9, the highest index the fallback search examines.
		maxFallbackIndex = Math.max(debugA ? 1 : 0, 9);
		slotC = -1;
		slotD = -1;
		slotE = -1;
		slotF = -1;
		slotG = -1;
		slotH = 0;
		slotI = -1;
		slotJ = -1;
		slotK = -1;
		slotL = -1;
		slotM = -1;
		slotN = -1;
		slotO = -1;
		slotP = -1;
		slotQ = -1;
		slotR = -1;
		slotS = -1;
		slotT = -1;
		slotU = -1;
		slotV = -1;
		slotW = -1;
		slotX = -1;
		slotY = -1;
		slotZ = -1;
		slotA2 = -1;
		slotB2 = -1;
		slotC2 = -1;
		slotD2 = -1;
		flagE = false;
	}

	/**
	 * Calls onActivityCreate on each non-null network in the order the fields are declared;
	 * dispatchResume and dispatchPause follow the same order.
	 */
	static void dispatchCreate(Activity activity) {
		if (adNetworkA != null) {
			adNetworkA.onActivityCreate(activity);
		}
		if (adNetworkB != null) {
			adNetworkB.onActivityCreate(activity);
		}
		if (stubAdNetwork != null) {
			stubAdNetwork.onActivityCreate(activity);
		}
		if (adNetworkD != null) {
			adNetworkD.onActivityCreate(activity);
		}
		if (adNetworkE != null) {
			adNetworkE.onActivityCreate(activity);
		}
		if (leadBoltAdNetwork != null) {
			leadBoltAdNetwork.onActivityCreate(activity);
		}
		if (lifecycleAdNetwork != null) {
			lifecycleAdNetwork.onActivityCreate(activity);
		}
		if (adNetworkG != null) {
			adNetworkG.onActivityCreate(activity);
		}
		if (noneAdNetwork != null) {
			noneAdNetwork.onActivityCreate(activity);
		}
		if (nullAdNetwork != null) {
			nullAdNetwork.onActivityCreate(activity);
		}
		if (noneAdNetworkB != null) {
			noneAdNetworkB.onActivityCreate(activity);
		}
		if (adNetworkJ != null) {
			adNetworkJ.onActivityCreate(activity);
		}
		if (adNetworkK != null) {
			adNetworkK.onActivityCreate(activity);
		}
		if (noneAdNetworkC != null) {
			noneAdNetworkC.onActivityCreate(activity);
		}
	}

	static void checkNetworks(){
	}

	static void dispatchResume(Activity activity) {
		if (adNetworkA != null) {
			adNetworkA.onActivityResume(activity);
		}
		if (adNetworkB != null) {
			adNetworkB.onActivityResume(activity);
		}
		if (stubAdNetwork != null) {
			stubAdNetwork.onActivityResume(activity);
		}
		if (adNetworkD != null) {
			adNetworkD.onActivityResume(activity);
		}
		if (adNetworkE != null) {
			adNetworkE.onActivityResume(activity);
		}
		if (leadBoltAdNetwork != null) {
			leadBoltAdNetwork.onActivityResume(activity);
		}
		if (lifecycleAdNetwork != null) {
			lifecycleAdNetwork.onActivityResume(activity);
		}
		if (adNetworkG != null) {
			adNetworkG.onActivityResume(activity);
		}
		if (noneAdNetwork != null) {
			noneAdNetwork.onActivityResume(activity);
		}
		if (nullAdNetwork != null) {
			nullAdNetwork.onActivityResume(activity);
		}
		if (noneAdNetworkB != null) {
			noneAdNetworkB.onActivityResume(activity);
		}
		if (adNetworkJ != null) {
			adNetworkJ.onActivityResume(activity);
		}
		if (adNetworkK != null) {
			adNetworkK.onActivityResume(activity);
		}
		if (noneAdNetworkC != null) {
			noneAdNetworkC.onActivityResume(activity);
		}
	}

	static void validateNetworks(){
	}

	static void dispatchPause(Activity activity) {
		if (adNetworkA != null) {
			adNetworkA.onActivityPause(activity);
		}
		if (adNetworkB != null) {
			adNetworkB.onActivityPause(activity);
		}
		if (stubAdNetwork != null) {
			stubAdNetwork.onActivityPause(activity);
		}
		if (adNetworkD != null) {
			adNetworkD.onActivityPause(activity);
		}
		if (adNetworkE != null) {
			adNetworkE.onActivityPause(activity);
		}
		if (leadBoltAdNetwork != null) {
			leadBoltAdNetwork.onActivityPause(activity);
		}
		if (lifecycleAdNetwork != null) {
			lifecycleAdNetwork.onActivityPause(activity);
		}
		if (adNetworkG != null) {
			adNetworkG.onActivityPause(activity);
		}
		if (noneAdNetwork != null) {
			noneAdNetwork.onActivityPause(activity);
		}
		if (nullAdNetwork != null) {
			nullAdNetwork.onActivityPause(activity);
		}
		if (noneAdNetworkB != null) {
			noneAdNetworkB.onActivityPause(activity);
		}
		if (adNetworkJ != null) {
			adNetworkJ.onActivityPause(activity);
		}
		if (adNetworkK != null) {
			adNetworkK.onActivityPause(activity);
		}
		if (noneAdNetworkC != null) {
			noneAdNetworkC.onActivityPause(activity);
		}
	}

	static void init() {
	}


	/**
	 * Restarts the search so the next call begins again at index 1.
	 */
	@Override
	public final void resetFallbackIndex() {
		fallbackIndex = 0;
	}

	/**
	 * Picks the next fallback ad network after the current index and lets it
	 * fill the matching view inside the given container.
	 *
	 * @param activity  The activity showing the ad
	 * @param container  The container that holds the ad views
	 */
	@Override
	public final void getNextFallbackNetwork(Activity activity, View container) {
		if (container != null) {
			// Example: from fallbackIndex 3, the search starts at 4 and the field becomes 4 even
			// if no network is found.
			int index = fallbackIndex + 1;
			fallbackIndex = index;
			AdNetwork adNetwork;
			while (true) {
				// Past index 9 the search ends with no network, and the method returns without
				// touching the container.
				if (index > maxFallbackIndex) {
					adNetwork = null;
					break;
				}
				// LeadBolt is the only network that can be chosen as a fallback
				if (!debugA || index != -1) {
					index++;
					continue;
				}
				if (leadBoltAdNetwork == null) {
					leadBoltAdNetwork = new LeadBoltAdNetwork();
				}
				adNetwork = leadBoltAdNetwork;
				break;
			}
			if (adNetwork != null) {
				// Links the chosen network back to this manager and marks it loaded before it
				// fills its view.
				adNetwork.fallbackListener = this;
				adNetwork.isLoaded = true;
			}
			if (adNetwork != null) {
				// The network's layout id is used as a view id inside the container; if no such
				// view exists, nothing is filled.
				View layout = ViewUtils.findView(container, adNetwork.getLayoutId());
				if (layout != null) {
					adNetwork.onViewReady(activity, layout);
					return;
				}
			}
			return;
		}
	}
}

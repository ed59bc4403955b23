/*
 * Stand-in for the vision SDK's BeautyScore info (com.welnotec.beautyscore.BeautyScoreInfo); the natives take it
 * through BeautyScore.ProcessFrame.
 */
package com.welnotec.beautyscore;

public class BeautyScoreInfo {
}

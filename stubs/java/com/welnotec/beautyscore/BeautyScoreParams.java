/*
 * Stand-in for the vision SDK's BeautyScore params (com.welnotec.beautyscore.BeautyScoreParams); the natives take it
 * through BeautyScore.ProcessFrame.
 */
package com.welnotec.beautyscore;

public class BeautyScoreParams {
}

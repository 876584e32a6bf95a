package com.dallevex.domi.module.videocall.ui.delegate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.GameCateKeyVal;
import com.duowan.DOMI.GameCateValue;
import com.duowan.DOMI.GameInviteInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.frame.FacadeDelegate;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.domi.R;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.service.IVideoCallService;
import com.dallevex.mtp.api.MTPApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoMainDelegate extends FacadeDelegate {

    private static String TAG = "VideoMainDelegate";

    private IVideoCallService mService;

    private TextView mTvRoomName;

    private TextView mTvGameInfo;

    public VideoMainDelegate(IFacade facade) {
        super(facade);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        mService = mFacade.getService(IVideoCallService.class);

        initView(view);
    }

    private void initView(View view) {

        mTvRoomName = view.findViewById(R.id.tv_room_name);
        mTvGameInfo = view.findViewById(R.id.tv_game_info);
    }

    @Override
    public void handleEvent(int eventCode, Bundle args) {

        if (eventCode == 3000) {
            startMultiLink();
        } else if (eventCode == 1000) {
            DomiRoomInfo roomInfo = getVideoCallManager().getDomiRoomInfo();
            if (roomInfo != null) {
                mTvRoomName.setText(roomInfo.sRoomName);
                mTvGameInfo.setText(getGameInfoString(roomInfo.lGameId, roomInfo.sGameInfo));
            }
        }
    }

    private void startMultiLink() {
        if (mService.getInputType() == 1) {
            startMultiLinkOfCreateRoom();
        } else if (mService.getInputType() == 2) {
            startMultiLinkOfQuickCreateRoom();
        } else if (mService.getInputType() == 3) {
            startMultiLinkOfJoinRoom();
        } else if (mService.getInputType() == 4) {
            startMultiLinkOfReconnectRoom();
        } else if (mService.getInputType() == 5) {
            startMultiLinkOfShareLink();
        } else if (mService.getInputType() == 6) {
            startMultiLinkOfReceiveInvite();
        }
    }

    private void startMultiLinkOfReceiveInvite() {
        getVideoCallManager().startMultiLinkOfReceiveInvite(new VideoCallManager.EnterVideoCallBack() {
            @Override
            public void onEnterVideoSuccess() {
                doEnterVideoSuccess();
                MTPApi.LOGGER.info(TAG, "ReceiveInvite join room onEnterVideoSuccess");
            }

            @Override
            public void onEnterVideoFail(int errCode, String msg) {
                doEnterVideoFail();
                MTPApi.LOGGER.error(TAG, "ReceiveInvite join room " + " msg:" + msg);
            }
        });
    }

    private void startMultiLinkOfShareLink() {
        getVideoCallManager().startMultiLink(mService.getFrom(), mService.getShareLink(), new VideoCallManager.EnterVideoCallBack() {
            @Override
            public void onEnterVideoSuccess() {
                doEnterVideoSuccess();
                MTPApi.LOGGER.info(TAG, "ShareLink join room onEnterVideoSuccess");
            }

            @Override
            public void onEnterVideoFail(int errCode, String msg) {
                doEnterVideoFail();
                MTPApi.LOGGER.error(TAG, "ShareLink join room " + " msg:" + msg);
            }
        });
    }

    private void startMultiLinkOfReconnectRoom() {
        getVideoCallManager().startMultiLinkOfReconnectVideoRoom(mService.getFrom(), mService.getRoomId(), new VideoCallManager.EnterVideoCallBack() {
            @Override
            public void onEnterVideoSuccess() {
                doEnterVideoSuccess();
                MTPApi.LOGGER.info(TAG, "reconnect join room onEnterVideoSuccess");
            }

            @Override
            public void onEnterVideoFail(int errCode, String msg) {
                doEnterVideoFail();
                MTPApi.LOGGER.error(TAG, "reconnect join room " + " msg:" + msg);
            }
        });
    }

    private void startMultiLinkOfJoinRoom() {
        getVideoCallManager().startMultiLink(mService.getFrom(), mService.getRoomId(), new VideoCallManager.EnterVideoCallBack() {
            @Override
            public void onEnterVideoSuccess() {
                doEnterVideoSuccess();
                MTPApi.LOGGER.info(TAG, "join room onEnterVideoSuccess");
            }

            @Override
            public void onEnterVideoFail(int errCode, String msg) {
                doEnterVideoFail();
                MTPApi.LOGGER.error(TAG, "join room msg:" + msg);
            }
        });
    }

    private void startMultiLinkOfCreateRoom() {
        getVideoCallManager().startMultiLink(mService.getFrom(), mService.getGameId(), mService.getGameInfo(), mService.getRoomName(), mService.getRoomType(), new VideoCallManager.EnterVideoCallBack() {
            @Override
            public void onEnterVideoSuccess() {
                doEnterVideoSuccess();
                MTPApi.LOGGER.info(TAG, "create room onEnterVideoSuccess");
            }

            @Override
            public void onEnterVideoFail(int errCode, String msg) {
                doEnterVideoFail();
                MTPApi.LOGGER.error(TAG, "create room msg:" + msg);
            }
        });

    }

    private void startMultiLinkOfQuickCreateRoom() {
        getVideoCallManager().startMultiLink(mService.getFrom(), mService.getGameId(), mService.getGameInfo(), mService.getRoomName(), mService.getRoomType(), new VideoCallManager.EnterVideoCallBack() {
            @Override
            public void onEnterVideoSuccess() {
                doEnterVideoSuccess();
                VideoMainDelegate.this.mFacade.dispatchEvent(101, null);
                MTPApi.LOGGER.info(TAG, "quick create room onEnterVideoSuccess");
            }

            @Override
            public void onEnterVideoFail(int errCode, String msg) {
                doEnterVideoFail();
                MTPApi.LOGGER.error(TAG, "quick create room msg:" + msg);
            }
        });
    }

    private void doEnterVideoSuccess() {
        mService.setRoomInfo(getVideoCallManager().getDomiRoomInfo());
        mFacade.getFacadeHost().dispatchEvent(1000, null);
    }

    private void doEnterVideoFail() {
        getActivity().finish();
    }

    private VideoCallManager getVideoCallManager() {
        return ArkValue.getModule(VideoCallManager.class);
    }

    private String getGameInfoString(long gameId, String gameCate) {
        String gameInfoString = "";
        GameInviteInfo gameInviteInfo = getGameInviteInfo(gameId);

        if (gameInviteInfo == null) {
            return gameInfoString;
        }

        List<Long> keys = new ArrayList<Long>(2);
        Map<Long, List<Long>> gameKeyValueMap = new HashMap<Long, List<Long>>(2);

        if (!TextUtils.isEmpty(gameCate)) {
            try {
                JSONObject gameCatejSon = new JSONObject(gameCate);

                for (Iterator<String> gameCatejSonKeys = gameCatejSon.keys(); gameCatejSonKeys.hasNext(); ) {
                    String keyStr = gameCatejSonKeys.next();
                    long key = Long.valueOf(keyStr);
                    JSONArray array = gameCatejSon.getJSONArray(keyStr);

                    if (array != null) {
                        List<Long> gameValueList = new ArrayList<Long>(array.length());
                        for (int i = 0; i < array.length(); i++) {
                            gameValueList.add(array.getLong(i));
                        }

                        keys.add(key);
                        gameKeyValueMap.put(key, gameValueList);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        MTPApi.LOGGER.error(TAG, "获取到游戏信息: " + gameInviteInfo.toString());
        MTPApi.LOGGER.error(TAG, "游戏名称: " + gameInviteInfo.sGameName);

        List<GameCateKeyVal> gameCateKeyValList = gameInviteInfo.vGameCateKeyVal;
        if (gameCateKeyValList != null && !gameCateKeyValList.isEmpty()) {

            List<Long> containKeys = new ArrayList<Long>(2);

            for (int i = 0; i < keys.size(); i++) {
                for (int j = 0; j < gameCateKeyValList.size(); j++) {
                    if (keys.get(i) == gameCateKeyValList.get(j).lCateKeyId) {
                        containKeys.add(keys.get(i));
                        break;
                    }
                }
            }

            if (containKeys.size() >= 2) {
                GameCateKeyVal gameCateKeyVal = getCateKeyVal(containKeys.get(0), gameCateKeyValList);
                List<String> gameValueList = getGameGateValue(gameKeyValueMap.get(containKeys.get(0)), gameCateKeyVal);
                String gameStr1 = getGameCateString(gameCateKeyVal, gameValueList);
                MTPApi.LOGGER.error(TAG, "获取到游戏信息一: " + gameStr1);

                gameCateKeyVal = getCateKeyVal(containKeys.get(1), gameCateKeyValList);
                gameValueList = getGameGateValue(gameKeyValueMap.get(containKeys.get(1)), gameCateKeyVal);
                String gameStr2 = getGameCateString(gameCateKeyVal, gameValueList);
                MTPApi.LOGGER.error(TAG, "获取到游戏信息二: " + gameStr2);

                gameInfoString = gameInviteInfo.sGameName + " | " + gameStr1 + " | " + gameStr2;
            } else if (containKeys.size() == 1) {
                GameCateKeyVal gameCateKeyVal = getCateKeyVal(containKeys.get(0), gameCateKeyValList);
                List<String> gameValueList = getGameGateValue(gameKeyValueMap.get(containKeys.get(0)), gameCateKeyVal);
                String gameStr1 = getGameCateString(gameCateKeyVal, gameValueList);
                MTPApi.LOGGER.error(TAG, "获取到游戏信息一: " + gameStr1);

                gameInfoString = gameInviteInfo.sGameName + " | " + gameStr1;
            }
        }

        return gameInfoString;
    }

    private GameInviteInfo getGameInviteInfo(long gameId) {
        GameInviteInfo gameInviteInfo = null;
        List<GameInviteInfo> gameInviteInfos = getVideoCallManager().getGameInviteInfoList();

        for (GameInviteInfo info : gameInviteInfos) {
            if (info.lGameId == gameId) {
                gameInviteInfo = info;
                break;
            }
        }

        return gameInviteInfo;
    }

    private List<String> getGameGateValue(List<Long> valuesId, GameCateKeyVal gameCateKeyVal) {
        List<String> gameGateValues = new ArrayList<String>();

        if (gameCateKeyVal == null) {
            return gameGateValues;
        }

        List<GameCateValue> gameCateValueList = gameCateKeyVal.getVGameCateValue();
        for (Long id : valuesId) {
            for (GameCateValue gameCateValue : gameCateValueList) {
                if (id.longValue() == gameCateValue.lCateValueId) {
                    gameGateValues.add(gameCateValue.sCateValueName);
                    break;
                }
            }
        }

        return gameGateValues;
    }

    private GameCateKeyVal getCateKeyVal(long id, List<GameCateKeyVal> gameCateKeyValList) {
        GameCateKeyVal gameCateKeyValReal = null;
        for (GameCateKeyVal gameCateKeyVal : gameCateKeyValList) {
            if (id == gameCateKeyVal.lCateKeyId) {
                gameCateKeyValReal = gameCateKeyVal;
                break;
            }
        }

        return gameCateKeyValReal;
    }

    private String getGameCateString(GameCateKeyVal gameCateKeyVal, List<String> gameValues) {
        String finalGameInfo = "";
        if (gameValues == null || gameValues.isEmpty() || gameCateKeyVal == null) {
            return finalGameInfo;
        }

        if (gameCateKeyVal.iSelectType == 0) {
            finalGameInfo = gameValues.get(0);
        } else if (gameCateKeyVal.iSelectType == 1) {
            if (gameValues.size() == 1) {
                finalGameInfo = gameValues.get(0);
            } else {
                finalGameInfo = gameValues.get(0) + " " + gameValues.get(1);
            }
        } else if (gameCateKeyVal.iSelectType == 2) {
            if (gameValues.size() > 1) {
                finalGameInfo = gameValues.get(0) + "-"
                        + gameValues.get(gameValues.size() - 1);
            } else {
                finalGameInfo = gameValues.get(0);
            }
        }


        return finalGameInfo;
    }
}

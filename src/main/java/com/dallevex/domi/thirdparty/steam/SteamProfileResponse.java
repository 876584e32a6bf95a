/*
 * Holds a player summary response as plain data: the top-level object wraps a response object
 * whose players list has one entry per player. Every field has a setter and getter named after its
 * JSON key, so a mapper that binds by field or property name can fill it directly. The class does
 * no parsing or checking of its own. ResponseEntity and PlayersEntity are non-static inner
 * classes, so each instance belongs to an enclosing instance.
 */
package com.dallevex.domi.thirdparty.steam;

import java.util.List;

public class SteamProfileResponse {

    /**
     * response : {"players":[{"steamid":"76500000000000001","communityvisibilitystate":3,"profilestate":1,"personaname":"ExamplePlayer","profileurl":"https://steamcommunity.com/id/example_user/","avatar":"https://steamcdn-a.akamaihd.net/steamcommunity/public/images/avatars/00/avatarhash.jpg","avatarmedium":"https://steamcdn-a.akamaihd.net/steamcommunity/public/images/avatars/00/avatarhash_medium.jpg","avatarfull":"https://steamcdn-a.akamaihd.net/steamcommunity/public/images/avatars/00/avatarhash_full.jpg","personastate":1,"realname":"Example Name","primaryclanid":"103582791429681071","timecreated":1301237529,"personastateflags":0,"loccountrycode":"CN","locstatecode":"12","loccityid":16350}]}
     */

    private ResponseEntity response;

    public void setResponse(ResponseEntity response) {
        this.response = response;
    }

    /**
     * Returns the stored reference itself, so changes made through it show in this object.
     */
    public ResponseEntity getResponse() {
        return response;
    }

    /**
     * Non-static, so creating one outside a SteamProfileResponse needs an enclosing instance, as
     * in outer.new ResponseEntity().
     */
    public class ResponseEntity {
        /**
         * Stays null until set, for example when the payload has no players key, so readers must
         * handle null before iterating.
         */
        private List<PlayersEntity> players;

        public void setPlayers(List<PlayersEntity> players) {
            this.players = players;
        }

        /**
         * Returns the list itself, not a copy, so callers that modify it change this response.
         */
        public List<PlayersEntity> getPlayers() {
            return players;
        }

        /**
         * One player summary; the fields mirror the keys in the sample above, plus lastlogoff.
         */
        public class PlayersEntity {
            /**
             * steamid : 76500000000000001
             * communityvisibilitystate : 3
             * profilestate : 1
             * personaname : ExamplePlayer
             * profileurl : https://steamcommunity.com/id/example_user/
             * avatar : https://steamcdn-a.akamaihd.net/steamcommunity/public/images/avatars/00/avatarhash.jpg
             * avatarmedium : https://steamcdn-a.akamaihd.net/steamcommunity/public/images/avatars/00/avatarhash_medium.jpg
             * avatarfull : https://steamcdn-a.akamaihd.net/steamcommunity/public/images/avatars/00/avatarhash_full.jpg
             * personastate : 1
             * realname : Example Name
             * primaryclanid : 103582791429681071
             * timecreated : 1301237529
             * personastateflags : 0
             * loccountrycode : CN
             * locstatecode : 12
             * loccityid : 16350
             */

            private String steamid;
            /**
             * Numeric codes are kept as received; this class gives them no meaning and checks no
             * range.
             */
            private int communityvisibilitystate;
            private int profilestate;
            private String personaname;
            private String profileurl;
            private String avatar;
            private String avatarmedium;
            private String avatarfull;
            private int personastate;
            private String realname;
            /**
             * Like steamid, this is kept as a String: the sample ids have 17 and 18 digits, well
             * beyond int range.
             */
            private String primaryclanid;
            /**
             * Stored as an int, so it can hold values only up to 2147483647.
             */
            private int timecreated;
            private int personastateflags;
            /**
             * Location codes are stored as the strings sent; locstatecode holds digits in the
             * sample but is never parsed.
             */
            private String loccountrycode;
            private String locstatecode;
            /**
             * An int, unlike the two location codes before it, so a mapper has to read a number
             * here.
             */
            private int loccityid;
            /**
             * Absent from the sample payload; as an int it reads 0 when the payload never sets it.
             */
            private int lastlogoff;

            public int getLastlogoff() { //上次在线时间
                return lastlogoff;
            }


            /**
             * Setters only overwrite the field; the order in which a mapper calls them does not
             * change the result.
             */
            public void setSteamid(String steamid) {
                this.steamid = steamid;
            }

            public void setCommunityvisibilitystate(int communityvisibilitystate) {
                this.communityvisibilitystate = communityvisibilitystate;
            }

            public void setProfilestate(int profilestate) {
                this.profilestate = profilestate;
            }

            public void setPersonaname(String personaname) {
                this.personaname = personaname;
            }

            public void setProfileurl(String profileurl) {
                this.profileurl = profileurl;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setAvatarmedium(String avatarmedium) {
                this.avatarmedium = avatarmedium;
            }

            public void setAvatarfull(String avatarfull) {
                this.avatarfull = avatarfull;
            }

            public void setPersonastate(int personastate) {
                this.personastate = personastate;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public void setPrimaryclanid(String primaryclanid) {
                this.primaryclanid = primaryclanid;
            }

            public void setTimecreated(int timecreated) {
                this.timecreated = timecreated;
            }

            public void setPersonastateflags(int personastateflags) {
                this.personastateflags = personastateflags;
            }

            public void setLoccountrycode(String loccountrycode) {
                this.loccountrycode = loccountrycode;
            }

            public void setLocstatecode(String locstatecode) {
                this.locstatecode = locstatecode;
            }

            public void setLoccityid(int loccityid) {
                this.loccityid = loccityid;
            }

            public void setLastlogoff(int lastlogoff) {
                this.lastlogoff = lastlogoff;
            }

            /**
             * Returns the id exactly as stored, with leading digits and length kept, because it is
             * never converted to a number.
             */
            public String getSteamid() {
                return steamid;
            }

            public int getCommunityvisibilitystate() {
                return communityvisibilitystate;
            }

            public int getProfilestate() {
                return profilestate;
            }

            public String getPersonaname() {
                return personaname;
            }

            public String getProfileurl() {
                return profileurl;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAvatarmedium() {
                return avatarmedium;
            }

            public String getAvatarfull() {
                return avatarfull;
            }

            public int getPersonastate() {
                return personastate;
            }

            public String getRealname() {
                return realname;
            }

            public String getPrimaryclanid() {
                return primaryclanid;
            }

            public int getTimecreated() {
                return timecreated;
            }

            public int getPersonastateflags() {
                return personastateflags;
            }

            public String getLoccountrycode() {
                return loccountrycode;
            }

            public String getLocstatecode() {
                return locstatecode;
            }

            public int getLoccityid() {
                return loccityid;
            }
        }
    }
}

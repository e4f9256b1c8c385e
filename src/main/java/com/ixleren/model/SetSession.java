/*
 * Stores a favourite-team string alongside two market rates, two session values and a session over
 * count. The six-argument constructor sets them all, while the no-arg constructor leaves each
 * field null so the getters fall back to "--" for a missing or empty team and 0 for any missing
 * number. The number getters unbox to int, and the int setters mean a field, once set, is never
 * null again.
 */
package com.ixleren.model;

public class SetSession {

    String favoriteteam;

    public String getFavoriteteam(){

        if(favoriteteam != null && !favoriteteam.equals("")){
            return favoriteteam;
        }
        else{
            return "--";
        }
    }
    public void setFavoriteteam(String favoriteteam){
        this.favoriteteam = favoriteteam;
    }

    /**
     * Each field is declared next to its accessors and is a package-private boxed Integer, so null
     * can mark a value that was never set.
     */
    Integer marketrate1;


    public int getMarketrate1(){
        if (marketrate1 != null && !marketrate1.equals("")){
            return marketrate1;
        }
        else{
            return 0;
        }
    }
    public void setMarketrate1(int marketrate1){
        this.marketrate1 = marketrate1;
    }

    Integer marketrate2;
    public int getMarketrate2(){
        if (marketrate2 != null && !marketrate2.equals("")){
            return marketrate2;
        }
        else{
            return 0;
        }
    }
    public void setMarketrate2(int marketrate2){
        this.marketrate2 = marketrate2;
    }

    Integer session1;
    public int getSession1(){
        if (session1 != null && !session1.equals("")){
            return session1;
        }
        else{
            return 0;
        }
    }
    public void setSession1(int session1){
        this.session1 = session1;
    }

    Integer session2;
    public int getSession2(){
        if (session2 != null && !session2.equals("")){
            return session2;
        }
        else{
            return 0;
        }
    }
    public void setSession2(int session2){
        this.session2 = session2;
    }

    Integer sessionovers;
    public int getSessionovers(){
        if (sessionovers != null && !sessionovers.equals("")){
            return sessionovers;
        }
        else{
            return 0;
        }
    }
    public void setSessionovers(int sessionovers){
        this.sessionovers = sessionovers;
    }

    /**
     * Arguments follow the field order: team, both market rates, both sessions, then session
     * overs.
     */
    public SetSession(String favoriteteam,int marketrate1,int marketrate2,int session1,int session2,int sessionovers){

        this.favoriteteam = favoriteteam;
        this.marketrate1=marketrate1;
        this.marketrate2=marketrate2;
        this.session1=session1;
        this.session2=session2;
        this.sessionovers=sessionovers;
    }

    public SetSession(){

    }



}

package com.cyrovio.flowpay.api;

import com.cyrovio.flowpay.api.data.AccessTokenHolder;

import java.util.HashMap;

public class SessionManager
{
    private static SessionManager instance = null;
    
    private HashMap<String, AccessTokenHolder> sessions;
    
    private SessionManager()
    {
        this.sessions = new HashMap<String, AccessTokenHolder>();
    }
    
    public static synchronized SessionManager getInstance()
    {
        if (instance == null)
        {
            instance = new SessionManager();
        }
        return instance;
    }
    
    public boolean expireToken()
    {
        synchronized (this.sessions)
        {
            AccessTokenHolder oldToken = this.sessions.remove("token");
            if (oldToken != null)
            {
                oldToken.forceExpired();
                return true;
            }
            else
            {
                return false;
            }
        }
    }
    
}

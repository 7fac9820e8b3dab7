// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp): the HTTP methods the app uses.
package com.yolanda.nohttp;

/**
 * Only GET and POST; the real RequestMethod also has PUT, DELETE, HEAD and others.
 */
public enum RequestMethod { GET, POST }

package com.sh.believe.module.chat.bean;

/**
 * Reply of DaRen/BrowseOrPraiseSomeOne and BrowseOrPraiseVideo; callers only test its type.
 */
public class DarnHomeBrowseOrPraiseBean {
}

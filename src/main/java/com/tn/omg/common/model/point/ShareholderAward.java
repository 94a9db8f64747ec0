/*
 * Bundles two Point amounts with the StatisticsAmount they relate to, so one serializable object
 * can carry a shareholder bonus result. It only stores what its setters receive and applies no
 * checks, so unset fields stay null.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;

public class ShareholderAward implements Serializable {


    /**
     * Fixed serialization id; changing it stops instances written before the change from
     * deserializing.
     */
    private static final long serialVersionUID = -1828744486006735613L;
    /**
     * 赞助商奖励 
     */
    private Point sponsorEarnings;
    /**
   * 股东奖励 
   */
  private Point shareholderEarnings;
  /**
   * 股东分红统计金额信息
   */
  private StatisticsAmount statisticsAmount;
  
  
public Point getSponsorEarnings() {
    return sponsorEarnings;
}

public void setSponsorEarnings(Point sponsorEarnings) {
    this.sponsorEarnings = sponsorEarnings;
}

public Point getShareholderEarnings() {
    return shareholderEarnings;
}

public void setShareholderEarnings(Point shareholderEarnings) {
    this.shareholderEarnings = shareholderEarnings;
}

public StatisticsAmount getStatisticsAmount() {
    return statisticsAmount;
}

public void setStatisticsAmount(StatisticsAmount statisticsAmount) {
    this.statisticsAmount = statisticsAmount;
}


  
  
  
}

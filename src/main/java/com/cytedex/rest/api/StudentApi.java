/*
 * Declares student account operations: QQ and WeiXin login by access token and open id, username
 * and password login, registration, profile update and balance lookup. It also covers phone checks
 * and password change or reset. Calls for codes return a CodeVo, while login-style calls return a
 * StudentLoginVo.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.StudentVoRegiser;
import com.cytedex.rest.domain.core.CodeVo;
import com.cytedex.rest.domain.vo.MoneyVo;

@RestFul(api = StudentApi.class, value = "StudentApi")
public interface StudentApi {


    StudentLoginVo loginQQ(String accessToke, String openId) ;

    StudentLoginVo loginWeiXin(String accessToke, String openId);

    /**
     * Named with a leading capital, unlike the other methods, and takes a teacher phone number.
     */
    CodeVo Binding(String teacherPhone);

    MoneyVo findByStudent(Long userId);

    StudentLoginVo update(StudentLoginVo loginVo);

    CodeVo forget(String username);

    CodeVo checkPhone(String username);

    StudentVoRegiser register(String username, String password, String captcha);

    StudentLoginVo login(String username, String password);

    /**
     * Needs the old password next to the new one, while resetPassword instead takes a phone number
     * and a code.
     */
    StudentLoginVo updatePassword(Long userId, String oldPassword, String newPassword);

    StudentLoginVo resetPassword(String phone, String newPassword, String code);
}
